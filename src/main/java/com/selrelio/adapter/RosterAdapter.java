package com.selrelio.adapter;

/**
 * FriendListActivity only declares a field of this type and never fills it.
 */
public class RosterAdapter {
}
