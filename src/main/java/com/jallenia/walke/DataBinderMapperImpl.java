/*
 * Translates between layout resources, view tags and binding objects for the 36 layouts declared
 * here. A layout resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a local number
 * from 1 to 36, and getDataBinder switches on that number to build the matching binding class. The
 * root view's tag must equal "layout/<layout name>_0" for that layout, or construction fails.
 * getLayoutId runs the other way, from such a tag string back to the resource id, using
 * InnerLayoutIdLookup. collectDependencies names three further mappers, and convertBrIdToString
 * resolves binding resource ids through BrIdNames.
 */
package com.jallenia.walke;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cscc.expert.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityGuaguaBinding;
import unnamed.FragmentWelfare1Binding;
import unnamed.FragmentGuaguaBinding;
import unnamed.ActivityRaceBinding;
import unnamed.ActivityRaceRuleBinding;
import unnamed.ActivityDataCountBinding;
import unnamed.IncludeSplashLayoutLoadingBinding;
import unnamed.FragmentWelfareBinding;
import unnamed.ActivityBmiFlashearnBinding;
import unnamed.FragmentBmi004Binding;
import unnamed.ActivitySettingBinding;
import unnamed.FragmentDataCountExpertBinding;
import unnamed.ActivityMainBinding;
import unnamed.ActivitySportRecordBinding;
import unnamed.FragmentEarnGoldBinding;
import unnamed.ActivityPersonalBinding;
import unnamed.ActivityWriteInvitecodeBinding;
import unnamed.StepCounterBinding;
import unnamed.ActivityUnitConvertFlashearnBinding;
import unnamed.FragmentMyBinding;
import unnamed.ActivityThirdBinding;
import unnamed.ActivityPhoneLoginBinding;
import unnamed.ActivityClockInBinding;
import unnamed.ActivityIpBinding;
import unnamed.ActivityDeviceDetailsBinding;
import unnamed.FragmentLuckyBinding;
import unnamed.ActivitySplashBinding;
import unnamed.ActivityChooseLoginBinding;
import unnamed.ActivityWxBinding;
import unnamed.FragmentIdiomBinding;
import unnamed.FragmentTabWallpaperBinding;
import unnamed.ActivityIdiomBinding;
import unnamed.FragmentRaceBinding;
import unnamed.ActivityWithdrawBinding;
import unnamed.FragmentLibBatteryInfoBinding;
import unnamed.ActivityFeedbackBinding;

/**
 * All tables are static and filled once when the class is initialised. Instances hold no state, so
 * every instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 36 with no gaps. They start at 1 because a SparseIntArray
   * lookup returns 0 for an absent key, and getDataBinder reads 0 as "not one of these layouts". A
   * new layout needs a fresh nonzero number, an entry in the static block below, a switch case and
   * a tag key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYBMIFLASHEARN = 1;

  private static final int LAYOUT_ACTIVITYCHOOSELOGIN = 2;

  private static final int LAYOUT_ACTIVITYCLOCKIN = 3;

  private static final int LAYOUT_ACTIVITYDATACOUNT = 4;

  private static final int LAYOUT_ACTIVITYDEVICEDETAILS = 5;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 6;

  private static final int LAYOUT_ACTIVITYGUAGUA = 7;

  private static final int LAYOUT_ACTIVITYIDIOM = 8;

  private static final int LAYOUT_ACTIVITYIP = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYPERSONAL = 11;

  private static final int LAYOUT_ACTIVITYPHONELOGIN = 12;

  private static final int LAYOUT_ACTIVITYRACE = 13;

  private static final int LAYOUT_ACTIVITYRACERULE = 14;

  private static final int LAYOUT_ACTIVITYSETTING = 15;

  private static final int LAYOUT_ACTIVITYSPLASH = 16;

  private static final int LAYOUT_ACTIVITYSPORTRECORD = 17;

  private static final int LAYOUT_ACTIVITYTHIRD = 18;

  private static final int LAYOUT_ACTIVITYUNITCONVERTFLASHEARN = 19;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 20;

  private static final int LAYOUT_ACTIVITYWRITEINVITECODE = 21;

  private static final int LAYOUT_ACTIVITYWX = 22;

  private static final int LAYOUT_FRAGMENTBMI004 = 23;

  private static final int LAYOUT_FRAGMENTDATACOUNTEXPERT = 24;

  private static final int LAYOUT_FRAGMENTEARNGOLD = 25;

  private static final int LAYOUT_FRAGMENTGUAGUA = 26;

  private static final int LAYOUT_FRAGMENTIDIOM = 27;

  private static final int LAYOUT_FRAGMENTLIBBATTERYINFO = 28;

  private static final int LAYOUT_FRAGMENTLUCKY = 29;

  private static final int LAYOUT_FRAGMENTMAIN = 30;

  private static final int LAYOUT_FRAGMENTMY = 31;

  private static final int LAYOUT_FRAGMENTRACE = 32;

  private static final int LAYOUT_FRAGMENTTABWALLPAPER = 33;

  private static final int LAYOUT_FRAGMENTWELFARE = 34;

  private static final int LAYOUT_FRAGMENTWELFARE1 = 35;

  /**
   * Highest local number, 36. It equals the initial capacity given to both lookup tables.
   */
  private static final int LAYOUT_INCLUDESPLASHLAYOUTLOADING = 36;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above. The capacity of 36
   * matches the number of entries put in the static block, so filling it needs no resizing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // The order of these puts does not matter, since SparseIntArray keeps its keys sorted. A
    // resource id put twice would keep only the last value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bmi_flashearn, LAYOUT_ACTIVITYBMIFLASHEARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_login, LAYOUT_ACTIVITYCHOOSELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clock_in, LAYOUT_ACTIVITYCLOCKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_count, LAYOUT_ACTIVITYDATACOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_details, LAYOUT_ACTIVITYDEVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guagua, LAYOUT_ACTIVITYGUAGUA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_idiom, LAYOUT_ACTIVITYIDIOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip, LAYOUT_ACTIVITYIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal, LAYOUT_ACTIVITYPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_login, LAYOUT_ACTIVITYPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_race, LAYOUT_ACTIVITYRACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_race_rule, LAYOUT_ACTIVITYRACERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_record, LAYOUT_ACTIVITYSPORTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_third, LAYOUT_ACTIVITYTHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unit_convert_flashearn, LAYOUT_ACTIVITYUNITCONVERTFLASHEARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_write_invitecode, LAYOUT_ACTIVITYWRITEINVITECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wx, LAYOUT_ACTIVITYWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmi_004, LAYOUT_FRAGMENTBMI004);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_count_expert, LAYOUT_FRAGMENTDATACOUNTEXPERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_earn_gold, LAYOUT_FRAGMENTEARNGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guagua, LAYOUT_FRAGMENTGUAGUA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_idiom, LAYOUT_FRAGMENTIDIOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lib_battery_info, LAYOUT_FRAGMENTLIBBATTERYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lucky, LAYOUT_FRAGMENTLUCKY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_race, LAYOUT_FRAGMENTRACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_wallpaper, LAYOUT_FRAGMENTTABWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welfare, LAYOUT_FRAGMENTWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welfare1, LAYOUT_FRAGMENTWELFARE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_splash_layout_loading, LAYOUT_INCLUDESPLASHLAYOUTLOADING);
  }

  /**
   * Builds a new list on every call, so callers can change it without affecting later calls. The
   * three mappers are always added in the same order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three add calls that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.jallenia.tools.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the id through BrIdNames.names. SparseArray.get returns null for a key it lacks, so
   * only id 0 gives a name ("_all") and every other id returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNames.names.get(localId);
  }

  /**
   * Builds the binding for a single root view. Example: with layoutId R.layout.activity_main, the
   * lookup gives 10, case LAYOUT_ACTIVITYMAIN matches, and if the tag is "layout/activity_main_0"
   * a new ActivityMainBinding wraps the view. Returns null when the resource id is not in the
   * table. A tagless view throws RuntimeException, and a wrong tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layoutId gives SparseIntArray's default of 0, which skips the whole block and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these, so views from other
      // layouts are never inspected here.
      final Object tag = view.getTag();
      // This null check runs before the switch, so a known layout whose root carries no tag always
      // fails with RuntimeException rather than with the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern. It compares the tag with the exact string
      // "layout/<name>_0" and constructs that layout's binding on a match. Any other tag value,
      // including one that belongs to a different layout, throws with the received tag in the
      // message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBMIFLASHEARN: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // comparison and reaches the throw below instead of causing a cast error.
          if ("layout/activity_bmi_flashearn_0".equals(tag)) {
            return new ActivityBmiFlashearnBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bmi_flashearn is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSELOGIN: {
          if ("layout/activity_choose_login_0".equals(tag)) {
            return new ActivityChooseLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOCKIN: {
          if ("layout/activity_clock_in_0".equals(tag)) {
            return new ActivityClockInBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_clock_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATACOUNT: {
          if ("layout/activity_data_count_0".equals(tag)) {
            return new ActivityDataCountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_count is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEDETAILS: {
          if ("layout/activity_device_details_0".equals(tag)) {
            return new ActivityDeviceDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUAGUA: {
          if ("layout/activity_guagua_0".equals(tag)) {
            return new ActivityGuaguaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_guagua is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDIOM: {
          if ("layout/activity_idiom_0".equals(tag)) {
            return new ActivityIdiomBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_idiom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIP: {
          if ("layout/activity_ip_0".equals(tag)) {
            return new ActivityIpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONAL: {
          if ("layout/activity_personal_0".equals(tag)) {
            return new ActivityPersonalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONELOGIN: {
          if ("layout/activity_phone_login_0".equals(tag)) {
            return new ActivityPhoneLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRACE: {
          if ("layout/activity_race_0".equals(tag)) {
            return new ActivityRaceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_race is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRACERULE: {
          if ("layout/activity_race_rule_0".equals(tag)) {
            return new ActivityRaceRuleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_race_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPORTRECORD: {
          if ("layout/activity_sport_record_0".equals(tag)) {
            return new ActivitySportRecordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sport_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHIRD: {
          if ("layout/activity_third_0".equals(tag)) {
            return new ActivityThirdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_third is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNITCONVERTFLASHEARN: {
          if ("layout/activity_unit_convert_flashearn_0".equals(tag)) {
            return new ActivityUnitConvertFlashearnBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_unit_convert_flashearn is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAW: {
          if ("layout/activity_withdraw_0".equals(tag)) {
            return new ActivityWithdrawBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWRITEINVITECODE: {
          if ("layout/activity_write_invitecode_0".equals(tag)) {
            return new ActivityWriteInvitecodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_write_invitecode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWX: {
          if ("layout/activity_wx_0".equals(tag)) {
            return new ActivityWxBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wx is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBMI004: {
          if ("layout/fragment_bmi_004_0".equals(tag)) {
            return new FragmentBmi004Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bmi_004 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATACOUNTEXPERT: {
          if ("layout/fragment_data_count_expert_0".equals(tag)) {
            return new FragmentDataCountExpertBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_count_expert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEARNGOLD: {
          if ("layout/fragment_earn_gold_0".equals(tag)) {
            return new FragmentEarnGoldBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_earn_gold is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUAGUA: {
          if ("layout/fragment_guagua_0".equals(tag)) {
            return new FragmentGuaguaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guagua is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIDIOM: {
          if ("layout/fragment_idiom_0".equals(tag)) {
            return new FragmentIdiomBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_idiom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBBATTERYINFO: {
          if ("layout/fragment_lib_battery_info_0".equals(tag)) {
            return new FragmentLibBatteryInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lib_battery_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLUCKY: {
          if ("layout/fragment_lucky_0".equals(tag)) {
            return new FragmentLuckyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lucky is invalid. Received: " + tag);
        }
        // Layout fragment_main and tag "layout/fragment_main_0" produce a StepCounterBinding. This
        // is the one case where the binding class name does not follow the layout name, so a
        // rename must change this line, the import, and nothing in the tag tables.
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new StepCounterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRACE: {
          if ("layout/fragment_race_0".equals(tag)) {
            return new FragmentRaceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_race is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABWALLPAPER: {
          if ("layout/fragment_tab_wallpaper_0".equals(tag)) {
            return new FragmentTabWallpaperBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELFARE: {
          if ("layout/fragment_welfare_0".equals(tag)) {
            return new FragmentWelfareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welfare is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELFARE1: {
          if ("layout/fragment_welfare1_0".equals(tag)) {
            return new FragmentWelfare1Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welfare1 is invalid. Received: " + tag);
        }
        // Last case, for local number 36. Because the switch covers all 36 constants, any positive
        // value from the lookup returns or throws inside it.
        case  LAYOUT_INCLUDESPLASHLAYOUTLOADING: {
          if ("layout/include_splash_layout_loading_0".equals(tag)) {
            return new IncludeSplashLayoutLoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the resource id was not registered in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder. The tag "layout/fragment_lucky_0" returns
   * R.layout.fragment_lucky. A null tag or any string not in sKeys returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The guard returns 0 before touching InnerLayoutIdLookup, so a null tag never triggers that
    // class's initialisation. HashMap would also accept a null key.
    if (tag == null) {
      return 0;
    }
    // The value is kept as an Integer so an absent key (null) can be told apart before unboxing.
    // Unboxing null directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout whose binding spans several root views. A null or empty array returns
   * null at once. For a registered layout, views[0] must carry a tag or RuntimeException is
   * thrown. In every other case the method returns null, because no layout here is handled through
   * this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view method, so an unknown resource id skips the tag
    // check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The remaining elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, whether the layout was registered or not.
    return null;
  }

  /**
   * A nested holder class is initialised by the JVM on first use of sKeys, so the string table is
   * built only when getLayoutId first receives a non-null tag, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are exactly the tag strings that getDataBinder's switch compares against, and values
     * are the R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP. Keeping the three in step
     * lets a tag go to an id and back to the same binding.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Every key has the form "layout/" + layout name + "_0". A tag missing the "_0" suffix finds
      // nothing and yields 0 from getLayoutId.
      sKeys.put("layout/activity_bmi_flashearn_0", R.layout.activity_bmi_flashearn);
      sKeys.put("layout/activity_choose_login_0", R.layout.activity_choose_login);
      sKeys.put("layout/activity_clock_in_0", R.layout.activity_clock_in);
      sKeys.put("layout/activity_data_count_0", R.layout.activity_data_count);
      sKeys.put("layout/activity_device_details_0", R.layout.activity_device_details);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_guagua_0", R.layout.activity_guagua);
      sKeys.put("layout/activity_idiom_0", R.layout.activity_idiom);
      sKeys.put("layout/activity_ip_0", R.layout.activity_ip);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_personal_0", R.layout.activity_personal);
      sKeys.put("layout/activity_phone_login_0", R.layout.activity_phone_login);
      sKeys.put("layout/activity_race_0", R.layout.activity_race);
      sKeys.put("layout/activity_race_rule_0", R.layout.activity_race_rule);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_sport_record_0", R.layout.activity_sport_record);
      sKeys.put("layout/activity_third_0", R.layout.activity_third);
      sKeys.put("layout/activity_unit_convert_flashearn_0", R.layout.activity_unit_convert_flashearn);
      sKeys.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
      sKeys.put("layout/activity_write_invitecode_0", R.layout.activity_write_invitecode);
      sKeys.put("layout/activity_wx_0", R.layout.activity_wx);
      sKeys.put("layout/fragment_bmi_004_0", R.layout.fragment_bmi_004);
      sKeys.put("layout/fragment_data_count_expert_0", R.layout.fragment_data_count_expert);
      sKeys.put("layout/fragment_earn_gold_0", R.layout.fragment_earn_gold);
      sKeys.put("layout/fragment_guagua_0", R.layout.fragment_guagua);
      sKeys.put("layout/fragment_idiom_0", R.layout.fragment_idiom);
      sKeys.put("layout/fragment_lib_battery_info_0", R.layout.fragment_lib_battery_info);
      sKeys.put("layout/fragment_lucky_0", R.layout.fragment_lucky);
      // Maps to fragment_main. getDataBinder builds a StepCounterBinding for this layout, so the
      // tag-to-class path differs from the name pattern used elsewhere.
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_race_0", R.layout.fragment_race);
      sKeys.put("layout/fragment_tab_wallpaper_0", R.layout.fragment_tab_wallpaper);
      sKeys.put("layout/fragment_welfare_0", R.layout.fragment_welfare);
      sKeys.put("layout/fragment_welfare1_0", R.layout.fragment_welfare1);
      // Last of the 36 entries, matching the table's initial capacity. A duplicate key would
      // overwrite the earlier value silently.
      sKeys.put("layout/include_splash_layout_loading_0", R.layout.include_splash_layout_loading);
    }
  }

  // Maps binding resource ids to their names
  private static class BrIdNames {
    /**
     * Capacity 1 matches its single entry. convertBrIdToString reads from this table and returns
     * null for ids it does not hold.
     */
    static final SparseArray<String> names = new SparseArray<String>(1);

    static {
      // Id 0 is the only binding resource id given a name. Any other id looked up here has no
      // entry.
      names.put(0, "_all");
    }
  }
}
