package com.zallerix.vi.views.widget.views;

/**
 * Wheel adapter.
 * 
 */
public interface
WheelAdapter{

	/**
	 * Items are plain strings, unlike WheelViewAdapter, which returns views.
	 */
	public String getItem(int index);
	// Index of item to return, range from 0 to getItemsCount() - 1
	//返回项的索引，范围从 0 到 getItemsCount() - 1。

	public int getItemsCount();

	// 最长的一个
	public int getMaximumLength();
	// Length of longest string expected 预期最长字符串的长度
}
