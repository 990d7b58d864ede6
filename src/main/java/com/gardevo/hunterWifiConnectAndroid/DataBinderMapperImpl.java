package com.gardevo.hunterWifiConnectAndroid;

import android.util.SparseIntArray;

import e.m.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-letter base class; a() lists the mapper this one delegates to.
 */
public class DataBinderMapperImpl extends a {
  static {
    new SparseIntArray(0);
  }

  @Override
  public List<a> a() {
    ArrayList<a> result = new ArrayList<a>(1);
    // Only the library's base-adapter mapper is returned, so the list always has exactly one
    // entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
