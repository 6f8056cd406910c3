/*
 * Declares two setters for attaching an empty-state view, one public and one internal.
 */
package com.selrelio.ui.pulltorefresh;

import android.view.View;

public interface EmptyViewMethodAccessor {

	public abstract void setEmptyView(View emptyView);

	public abstract void setEmptyViewInternal(View emptyView);
}
