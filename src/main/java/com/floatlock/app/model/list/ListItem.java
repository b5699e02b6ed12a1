package com.floatlock.app.model.list;

/**
 * Row type named by the float settings contract.
 */
public class ListItem {
}
