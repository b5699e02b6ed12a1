package com.widget.adapter;

/**
 * Adapter type named by the lock presenter.
 */
public class BaseAdapter {
}
