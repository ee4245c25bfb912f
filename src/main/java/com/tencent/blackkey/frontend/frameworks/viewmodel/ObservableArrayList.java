/*
 * An ArrayList that reports each structural change to data-binding list callbacks through a
 * ListChangeRegistry. Each mutating override updates the list through super first, then reports
 * the affected start position and item count, with set reported as a change rather than a removal
 * and insertion. While the registry is null, notifications are skipped.
 */
package com.tencent.blackkey.frontend.frameworks.viewmodel;

import androidx.databinding.ListChangeRegistry;
import androidx.databinding.ObservableList;

import java.util.ArrayList;
import java.util.Collection;

public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
	/**
	 * Transient, so it is not serialized; after deserialization it stays null until
	 * addOnListChangedCallback recreates it.
	 */
	private transient ListChangeRegistry listeners;

	public ObservableArrayList() {
		listeners = new ListChangeRegistry();
	}

	@Override
	public void addOnListChangedCallback(OnListChangedCallback listener) {
		if (listeners == null) {
			listeners = new ListChangeRegistry();
		}
		listeners.add(listener);
	}

	@Override
	public void removeOnListChangedCallback(OnListChangedCallback listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}

	@Override
	public boolean add(T item) {
		super.add(item);
		// The new item lands at the old end, e.g. size 3 after the add means index 2.
		notifyInserted(size() - 1, 1);
		return true;
	}

	@Override
	public void add(int index, T element) {
		super.add(index, element);
		notifyInserted(index, 1);
	}

	@Override
	public boolean addAll(Collection<? extends T> collection) {
		int oldSize = size();
		boolean added = super.addAll(collection);
		if (added) {
			// The count comes from the size difference, e.g. 2 items before and 5 after reports 3
			// inserted at 2.
			notifyInserted(oldSize, size() - oldSize);
		}
		return added;
	}

	@Override
	public boolean addAll(int index, Collection<? extends T> c) {
		boolean added = super.addAll(index, c);
		if (added) {
			notifyInserted(index, c.size());
		}
		return added;
	}

	@Override
	public void clear() {
		int oldSize = size();
		super.clear();
		if (oldSize != 0) {
			notifyRemoved(0, oldSize);
		}
	}

	@Override
	public T remove(int index) {
		T val = super.remove(index);
		notifyRemoved(index, 1);
		return val;
	}

	@Override
	public boolean remove(Object o) {
		int index = indexOf(o);
		if (index >= 0) {
			// Goes through remove(int) so the removal is reported exactly once.
			remove(index);
			return true;
		}
		return false;
	}

	@Override
	public T set(int index, T element) {
		T val = super.set(index, element);
		if (listeners != null) {
			listeners.notifyChanged(this, index, 1);
		}
		return val;
	}

	public void setAll(Collection<? extends T> collection) {
		int oldSize = size();
		super.clear();
		// Replacing the contents is reported as one full removal followed by one full insertion.
		notifyRemoved(0, oldSize);

		super.addAll(collection);
		notifyInserted(0, collection.size());
	}

	@Override
	protected void removeRange(int fromIndex, int toIndex) {
		super.removeRange(fromIndex, toIndex);
		// toIndex is exclusive, e.g. 2 to 5 reports 3 removed at 2.
		notifyRemoved(fromIndex, toIndex - fromIndex);
	}

	private void notifyInserted(int positionStart, int itemCount) {
		if (listeners != null) {
			listeners.notifyInserted(this, positionStart, itemCount);
		}
	}

	private void notifyRemoved(int positionStart, int itemCount) {
		if (listeners != null) {
			listeners.notifyRemoved(this, positionStart, itemCount);
		}
	}
}
