// Stands in for Realm's io.realm.internal.core.DescriptorOrdering; results are never sorted here.
package io.realm.internal.core;

public class DescriptorOrdering {
}
