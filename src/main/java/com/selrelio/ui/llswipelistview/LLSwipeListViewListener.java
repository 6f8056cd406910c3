package com.selrelio.ui.llswipelistview;

/**
 * Callbacks a swipe list view makes per row: start and end of open and close, drag offset, and
 * front or back view clicks. onChangeSwipeMode lets each row override the swipe mode. onDismiss
 * receives positions in reverse order, so removing them in order keeps later indexes valid.
 */
public interface LLSwipeListViewListener {

	/**
	 * 打开一个项
	 * 
	 * @param position
	 *            项的位置。
	 * @param toRight
	 *            打开方向
	 */
	public void onOpened(int position, boolean toRight);

	/**
	 * 关闭一个项
	 * 
	 * @param position
	 *            项的位置。
	 * @param fromRight
	 *            关闭方向
	 */
	public void onClosed(int position, boolean fromRight);

	/**
	 * 项目改变列表。
	 */
	public void onListChanged();

	/**
	 * 手势滑动一个项目。
	 * 
	 * @param position
	 * @param x
	 *            移动的距离。
	 */
	public void onMove(int position, float x);

	/**
	 * 方向的开始打开项目
	 * 
	 * @param position
	 * @param action
	 *            当前操作
	 * @param right
	 */
	public void onStartOpen(int position, int action, boolean right);

	/**
	 * 方向的开始关闭项目
	 * 
	 * @param position
	 * @param right
	 */
	public void onStartClose(int position, boolean right);

	/**
	 * 
	 * 
	 * @param position
	 * @return {@link LLSwipeListView#SWIPE_MODE_DEFAULT},
	 *         {@link LLSwipeListView#SWIPE_MODE_NONE},
	 *         {@link LLSwipeListView#SWIPE_MODE_BOTH},
	 *         {@link LLSwipeListView#SWIPE_MODE_RIGHT},
	 *         {@link LLSwipeListView#SWIPE_MODE_LEFT}
	 */
	public int onChangeSwipeMode(int position);

	/**
	 * 单击前视图。
	 * 
	 * @param position
	 */
	public void onClickFrontView(int position);

	/**
	 * 单击后视图。
	 * 
	 * @param position
	 */
	public void onClickBackView(int position);

	/**
	 * 调用所有操作将执行项删除动画，
	 * 
	 * @param reverseSortedPositions
	 *            这是倒序排列
	 */
	public void onDismiss(int[] reverseSortedPositions);

}
