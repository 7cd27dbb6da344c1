package com.telsalix.RedXiang;

/**
 * Told the id of the IconContextMenu item that was tapped.
 */
public interface IconContextMenu$IconContextMenuOnClickListener {
	void onClick(int menuId);
}
