package com.solsabex.framework.database;

/**
 * Base of the models the tables store.
 */
public class BaseItem {
}
