package com.floatlock.app.model;

/**
 * Model type named by the float settings contract.
 */
public class FloatItem {
}
