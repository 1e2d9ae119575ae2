package com.mivovik.learnswedishfree.RealmObjects;

import io.realm.annotations.RealmModule;

/**
 * The module of the bundled database; its mediator is io.realm.BundledRealmModuleMediator.
 */
@RealmModule
public class BundledRealmModule {
}
