// Stand-in for the Huawei in-app purchases environment check result.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
