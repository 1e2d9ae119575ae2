// Stand-in for the Huawei account SDK's signed-in account (HUAWEI ID) result.
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
}
