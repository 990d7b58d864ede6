/*
 * Maps layouts to data-binding classes for the app. Since it binds nothing, every lookup returns
 * null or 0. Its only real work is handing lookups on to the base-adapters mapper through
 * collectDependencies.
 */
package com.gardevo.hunterWifiConnectAndroid;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  static {
    new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below. Returning that mapper lets lookups
    // this one cannot answer be tried on the library's own mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  // No layout of the app uses data binding: there is nothing to bind and no binding id to name.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means the tag names no known layout.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
