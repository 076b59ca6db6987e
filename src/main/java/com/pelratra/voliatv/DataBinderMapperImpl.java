/*
 * Data-binding mapper for two social account item layouts. Its static tables map a layout resource
 * id to a small local code, a view tag to a layout id, and a property id to its name.
 * getDataBinder checks the view's tag against the expected layout tag before it builds the
 * matching binding class. collectDependencies adds the library's base adapters mapper.
 */
package com.pelratra.voliatv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.voliatv.databinding.SocialAccountItemAbsentBindingImpl;
import com.pelratra.voliatv.databinding.SocialAccountItemPresentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_SOCIALACCOUNTITEMABSENT = 1;

  private static final int LAYOUT_SOCIALACCOUNTITEMPRESENT = 2;

  /**
   * Unknown layout ids read back as 0, which is why both getDataBinder methods test for a positive
   * code.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_account_item_absent, LAYOUT_SOCIALACCOUNTITEMABSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_account_item_present, LAYOUT_SOCIALACCOUNTITEMPRESENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts not in the table fall through to null.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout must carry a tag. A missing tag throws, and a tag other than the expected
      // _0 string throws IllegalArgumentException naming the tag received.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_SOCIALACCOUNTITEMABSENT: {
          if ("layout/social_account_item_absent_0".equals(tag)) {
            return new SocialAccountItemAbsentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for social_account_item_absent is invalid. Received: " + tag);
        }
        case LAYOUT_SOCIALACCOUNTITEMPRESENT: {
          if ("layout/social_account_item_present_0".equals(tag)) {
            return new SocialAccountItemPresentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for social_account_item_present is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Returns null for a null or empty array and for unknown layouts. For the two known layouts it
   * only checks that the first view has a tag, throwing if not, and then also returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Unknown ids give null from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/social_account_item_absent_0", R.layout.social_account_item_absent);
      sKeys.put("layout/social_account_item_present_0", R.layout.social_account_item_present);
    }
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Names match the constants in BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewState");
    }
  }
}
