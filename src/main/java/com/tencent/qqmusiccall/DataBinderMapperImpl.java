/*
 * Maps this module's Android layout resources to their data binding classes and turns binding
 * variable ids into names. A layout resource id is first converted to a dense index from 1 to 98
 * through layoutResToIndex. getDataBinder then checks that the root view has a tag and passes the
 * index to one of two switch methods. Each switch case compares the tag against one expected
 * "layout/<name>_0" string and constructs the matching binding class. getLayoutId goes the other
 * way, from tag string to resource id, and convertBrIdToString reads the variable-name table; both
 * tables are built lazily on first use. For every layout, the index, the tag string and the switch
 * case must agree in all places.
 */
package com.tencent.qqmusiccall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.databinding.AboutActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.AboutPageCellBindingImpl;
import com.tencent.qqmusiccall.databinding.ActivityFragmentContainerBindingImpl;
import com.tencent.qqmusiccall.databinding.BaseListCellFragmentBindingImpl;
import com.tencent.qqmusiccall.databinding.CommonContentListCellLoadingBindingImpl;
import com.tencent.qqmusiccall.databinding.CommonListActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.CommonTabLayoutActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.ContactItemBindingImpl;
import com.tencent.qqmusiccall.databinding.ContactRingtoneActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.ContactRingtoneItemBindingImpl;
import com.tencent.qqmusiccall.databinding.CurrentUsingActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.CurrentUsingAudioCellBindingImpl;
import com.tencent.qqmusiccall.databinding.CurrentUsingDefaultAudioCellBindingImpl;
import com.tencent.qqmusiccall.databinding.CurrentUsingRingtoneItemPairBindingImpl;
import com.tencent.qqmusiccall.databinding.CurrentUsingVideoRingtoneItemBindingImpl;
import com.tencent.qqmusiccall.databinding.DebugActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.DebugHostTypeCellBindingImpl;
import com.tencent.qqmusiccall.databinding.DebugHostTypeChoiceCellsBindingImpl;
import com.tencent.qqmusiccall.databinding.Dialog1BindingImpl;
import com.tencent.qqmusiccall.databinding.DialogSimpleBindingImpl;
import com.tencent.qqmusiccall.databinding.ExtraAudioLoadingActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.FragmentUserBindingImpl;
import com.tencent.qqmusiccall.databinding.HeaderCellBindingImpl;
import com.tencent.qqmusiccall.databinding.HomeCategoryExpandItemBindingImpl;
import com.tencent.qqmusiccall.databinding.HomeContentFragmentBindingImpl;
import com.tencent.qqmusiccall.databinding.LayoutSelectFragmentBindingImpl;
import com.tencent.qqmusiccall.databinding.LetterTitleBindingImpl;
import com.tencent.qqmusiccall.databinding.LoadStateLoadingBindingImpl;
import com.tencent.qqmusiccall.databinding.LoadStateLoadingHorizontalBindingImpl;
import com.tencent.qqmusiccall.databinding.LoginActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.MinibarFragmentBindingImpl;
import com.tencent.qqmusiccall.databinding.MusicListImageItemCellBindingImpl;
import com.tencent.qqmusiccall.databinding.MusicListOriginalAudioItemCellBindingImpl;
import com.tencent.qqmusiccall.databinding.MusicListSearchItemCellBindingImpl;
import com.tencent.qqmusiccall.databinding.MusicSelectFragmentBindingImpl;
import com.tencent.qqmusiccall.databinding.MusicSelectMusitListFragmentBindingImpl;
import com.tencent.qqmusiccall.databinding.PermissionGuideBindingImpl;
import com.tencent.qqmusiccall.databinding.PermissionItemEnabledCellBindingImpl;
import com.tencent.qqmusiccall.databinding.PermissionItemNotEnabledCellBindingImpl;
import com.tencent.qqmusiccall.databinding.PermissionRepairActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.PermissionSectionCellBindingImpl;
import com.tencent.qqmusiccall.databinding.PermissionTextGuideBindingImpl;
import com.tencent.qqmusiccall.databinding.PgcSonglistEntranceItemCellBindingImpl;
import com.tencent.qqmusiccall.databinding.PhoneRingSetBindingImpl;
import com.tencent.qqmusiccall.databinding.RingtoneItemCellBindingImpl;
import com.tencent.qqmusiccall.databinding.RingtoneItemCellExpandableBindingImpl;
import com.tencent.qqmusiccall.databinding.RingtoneItemPanelButtonBindingImpl;
import com.tencent.qqmusiccall.databinding.RingtoneSongItemCellBindingImpl;
import com.tencent.qqmusiccall.databinding.RingtoneTrimActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.RingtoneTrimWaveformViewBindingImpl;
import com.tencent.qqmusiccall.databinding.RingtoneVideoItemCellBindingImpl;
import com.tencent.qqmusiccall.databinding.RingtoneVideoItemCellPairBindingImpl;
import com.tencent.qqmusiccall.databinding.SearchActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.SearchContentListCellCorrectionBindingImpl;
import com.tencent.qqmusiccall.databinding.SearchContentListFragmentBindingImpl;
import com.tencent.qqmusiccall.databinding.SearchDeleteHistoryItemCellBindingImpl;
import com.tencent.qqmusiccall.databinding.SearchHistoryHeaderBindingImpl;
import com.tencent.qqmusiccall.databinding.SearchHistoryItemCellBindingImpl;
import com.tencent.qqmusiccall.databinding.SearchRecommendRingtoneHeaderBindingImpl;
import com.tencent.qqmusiccall.databinding.SearchSmartItemCellBindingImpl;
import com.tencent.qqmusiccall.databinding.SelectBucketItemCellBindingImpl;
import com.tencent.qqmusiccall.databinding.SelectImageItemCellBindingImpl;
import com.tencent.qqmusiccall.databinding.SelectImagePreviewItemCellBindingImpl;
import com.tencent.qqmusiccall.databinding.SelectImagePreviewThumbCellBindingImpl;
import com.tencent.qqmusiccall.databinding.SelectMediaActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.SelectMediaPreviewActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.SelectRingtoneItemCellExpandableBindingImpl;
import com.tencent.qqmusiccall.databinding.SelectVideoItemCellBindingImpl;
import com.tencent.qqmusiccall.databinding.SettingActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.SettingLabelCellBindingImpl;
import com.tencent.qqmusiccall.databinding.SettingSwitchCellBindingImpl;
import com.tencent.qqmusiccall.databinding.SettingText2CellBindingImpl;
import com.tencent.qqmusiccall.databinding.SettingTextCellBindingImpl;
import com.tencent.qqmusiccall.databinding.ShareActionsheetTailIconCellBindingImpl;
import com.tencent.qqmusiccall.databinding.ShareRingtoneCardActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.ShareRingtoneCardViewBindingImpl;
import com.tencent.qqmusiccall.databinding.SingleVideoPlayerBindingImpl;
import com.tencent.qqmusiccall.databinding.SonglistDetailActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.SonglistHeaderItemCellBindingImpl;
import com.tencent.qqmusiccall.databinding.SonglistHomeItemCellBindingImpl;
import com.tencent.qqmusiccall.databinding.SonglistHomeItemCellPairBindingImpl;
import com.tencent.qqmusiccall.databinding.TabIconTextBindingImpl;
import com.tencent.qqmusiccall.databinding.TabTextBindingImpl;
import com.tencent.qqmusiccall.databinding.TrimInfoItemCellBindingImpl;
import com.tencent.qqmusiccall.databinding.TrimInfoItemCellExpandableBindingImpl;
import com.tencent.qqmusiccall.databinding.TrimLocalAudioCellExpandableBindingImpl;
import com.tencent.qqmusiccall.databinding.UserFragmentCellBindingImpl;
import com.tencent.qqmusiccall.databinding.UserFragmentCellNoIconBindingImpl;
import com.tencent.qqmusiccall.databinding.UserFragmentCellWithMoreBindingImpl;
import com.tencent.qqmusiccall.databinding.VideoCreateActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.VideoPlayActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.VideoPlayItemCellBindingImpl;
import com.tencent.qqmusiccall.databinding.VideoRingViewBindingImpl;
import com.tencent.qqmusiccall.databinding.VideoTrimActivityBindingImpl;
import com.tencent.qqmusiccall.databinding.WorkshopEntryFragmentBindingImpl;
import com.tencent.qqmusiccall.databinding.WorkshopEntryItemCellExtractAudioBindingImpl;
import com.tencent.qqmusiccall.databinding.WorkshopEntryItemCellSearchBindingImpl;
import com.tencent.qqmusiccall.databinding.WorkshopEntryItemCellVideoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields: every table is static and filled once, so any number of instances share
 * the same lookups. The single-view getDataBinder is the only method here that constructs
 * bindings; the other overrides are plain table lookups or return a fixed list.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids and values are the 1-based index used by the switches in
   * createBindingGroupOne and createBindingGroupTwo. SparseIntArray.get returns 0 for a missing
   * key, and no layout is stored with 0, so a result of 0 means the id is not one of this module's
   * layouts.
   */
  private static final SparseIntArray layoutResToIndex;

  /**
   * Holder class: its static block runs only when LayoutIdMap is first touched, and in this class
   * that happens only inside getLayoutId. The 98-entry tag table is therefore not built until the
   * first non-null tag lookup.
   */
  private static class LayoutIdMap {
    /**
     * Keys are view tag strings of the form "layout/<layout name>_0" and values are the R.layout
     * ids. There is one entry per layout listed in layoutResToIndex, and the key strings are the
     * same ones the switch cases compare against.
     */
    static final HashMap<String, Integer> layoutTagToId;

    static {
      // 98 is the initial capacity given to HashMap as a sizing hint for the expected number of
      // entries; it is not a limit, and the map grows if more are put.
      layoutTagToId = new HashMap<String, Integer>(98);

      // Each key is the layout file name wrapped in "layout/" and "_0". For example,
      // "layout/about_activity_0" resolves to R.layout.about_activity, which layoutResToIndex
      // gives index 1 and createBindingGroupOne handles in case 1.
      layoutTagToId.put("layout/about_activity_0", com.tencent.qqmusiccall.R.layout.about_activity);

      layoutTagToId.put("layout/about_page_cell_0", com.tencent.qqmusiccall.R.layout.about_page_cell);

      layoutTagToId.put("layout/activity_fragment_container_0", com.tencent.qqmusiccall.R.layout.activity_fragment_container);

      layoutTagToId.put("layout/base_list_cell_fragment_0", com.tencent.qqmusiccall.R.layout.base_list_cell_fragment);

      layoutTagToId.put("layout/common_content_list_cell_loading_0", com.tencent.qqmusiccall.R.layout.common_content_list_cell_loading);

      layoutTagToId.put("layout/common_list_activity_0", com.tencent.qqmusiccall.R.layout.common_list_activity);

      layoutTagToId.put("layout/common_tab_layout_activity_0", com.tencent.qqmusiccall.R.layout.common_tab_layout_activity);

      layoutTagToId.put("layout/contact_item_0", com.tencent.qqmusiccall.R.layout.contact_item);

      layoutTagToId.put("layout/contact_ringtone_activity_0", com.tencent.qqmusiccall.R.layout.contact_ringtone_activity);

      layoutTagToId.put("layout/contact_ringtone_item_0", com.tencent.qqmusiccall.R.layout.contact_ringtone_item);

      layoutTagToId.put("layout/current_using_activity_0", com.tencent.qqmusiccall.R.layout.current_using_activity);

      layoutTagToId.put("layout/current_using_audio_cell_0", com.tencent.qqmusiccall.R.layout.current_using_audio_cell);

      layoutTagToId.put("layout/current_using_default_audio_cell_0", com.tencent.qqmusiccall.R.layout.current_using_default_audio_cell);

      layoutTagToId.put("layout/current_using_ringtone_item_pair_0", com.tencent.qqmusiccall.R.layout.current_using_ringtone_item_pair);

      layoutTagToId.put("layout/current_using_video_ringtone_item_0", com.tencent.qqmusiccall.R.layout.current_using_video_ringtone_item);

      layoutTagToId.put("layout/debug_activity_0", com.tencent.qqmusiccall.R.layout.debug_activity);

      layoutTagToId.put("layout/debug_host_type_cell_0", com.tencent.qqmusiccall.R.layout.debug_host_type_cell);

      layoutTagToId.put("layout/debug_host_type_choice_cells_0", com.tencent.qqmusiccall.R.layout.debug_host_type_choice_cells);

      // The suffix is added even when the name already ends in a digit: dialog_1 becomes
      // "layout/dialog_1_0". Keys are matched as whole strings, so nothing here depends on
      // splitting at the last underscore.
      layoutTagToId.put("layout/dialog_1_0", com.tencent.qqmusiccall.R.layout.dialog_1);

      layoutTagToId.put("layout/dialog_simple_0", com.tencent.qqmusiccall.R.layout.dialog_simple);

      layoutTagToId.put("layout/extra_audio_loading_activity_0", com.tencent.qqmusiccall.R.layout.extra_audio_loading_activity);

      layoutTagToId.put("layout/fragment_user_0", com.tencent.qqmusiccall.R.layout.fragment_user);

      layoutTagToId.put("layout/header_cell_0", com.tencent.qqmusiccall.R.layout.header_cell);

      layoutTagToId.put("layout/home_category_expand_item_0", com.tencent.qqmusiccall.R.layout.home_category_expand_item);

      layoutTagToId.put("layout/home_content_fragment_0", com.tencent.qqmusiccall.R.layout.home_content_fragment);

      layoutTagToId.put("layout/layout_select_fragment_0", com.tencent.qqmusiccall.R.layout.layout_select_fragment);

      layoutTagToId.put("layout/letter_title_0", com.tencent.qqmusiccall.R.layout.letter_title);

      layoutTagToId.put("layout/load_state_loading_0", com.tencent.qqmusiccall.R.layout.load_state_loading);

      layoutTagToId.put("layout/load_state_loading_horizontal_0", com.tencent.qqmusiccall.R.layout.load_state_loading_horizontal);

      layoutTagToId.put("layout/login_activity_0", com.tencent.qqmusiccall.R.layout.login_activity);

      layoutTagToId.put("layout/minibar_fragment_0", com.tencent.qqmusiccall.R.layout.minibar_fragment);

      layoutTagToId.put("layout/music_list_image_item_cell_0", com.tencent.qqmusiccall.R.layout.music_list_image_item_cell);

      layoutTagToId.put("layout/music_list_original_audio_item_cell_0", com.tencent.qqmusiccall.R.layout.music_list_original_audio_item_cell);

      layoutTagToId.put("layout/music_list_search_item_cell_0", com.tencent.qqmusiccall.R.layout.music_list_search_item_cell);

      layoutTagToId.put("layout/music_select_fragment_0", com.tencent.qqmusiccall.R.layout.music_select_fragment);

      layoutTagToId.put("layout/music_select_musit_list_fragment_0", com.tencent.qqmusiccall.R.layout.music_select_musit_list_fragment);

      layoutTagToId.put("layout/permission_guide_0", com.tencent.qqmusiccall.R.layout.permission_guide);

      layoutTagToId.put("layout/permission_item_enabled_cell_0", com.tencent.qqmusiccall.R.layout.permission_item_enabled_cell);

      layoutTagToId.put("layout/permission_item_not_enabled_cell_0", com.tencent.qqmusiccall.R.layout.permission_item_not_enabled_cell);

      layoutTagToId.put("layout/permission_repair_activity_0", com.tencent.qqmusiccall.R.layout.permission_repair_activity);

      layoutTagToId.put("layout/permission_section_cell_0", com.tencent.qqmusiccall.R.layout.permission_section_cell);

      layoutTagToId.put("layout/permission_text_guide_0", com.tencent.qqmusiccall.R.layout.permission_text_guide);

      layoutTagToId.put("layout/pgc_songlist_entrance_item_cell_0", com.tencent.qqmusiccall.R.layout.pgc_songlist_entrance_item_cell);

      layoutTagToId.put("layout/phone_ring_set_0", com.tencent.qqmusiccall.R.layout.phone_ring_set);

      layoutTagToId.put("layout/ringtone_item_cell_0", com.tencent.qqmusiccall.R.layout.ringtone_item_cell);

      layoutTagToId.put("layout/ringtone_item_cell_expandable_0", com.tencent.qqmusiccall.R.layout.ringtone_item_cell_expandable);

      layoutTagToId.put("layout/ringtone_item_panel_button_0", com.tencent.qqmusiccall.R.layout.ringtone_item_panel_button);

      layoutTagToId.put("layout/ringtone_song_item_cell_0", com.tencent.qqmusiccall.R.layout.ringtone_song_item_cell);

      layoutTagToId.put("layout/ringtone_trim_activity_0", com.tencent.qqmusiccall.R.layout.ringtone_trim_activity);

      layoutTagToId.put("layout/ringtone_trim_waveform_view_0", com.tencent.qqmusiccall.R.layout.ringtone_trim_waveform_view);

      layoutTagToId.put("layout/ringtone_video_item_cell_0", com.tencent.qqmusiccall.R.layout.ringtone_video_item_cell);

      layoutTagToId.put("layout/ringtone_video_item_cell_pair_0", com.tencent.qqmusiccall.R.layout.ringtone_video_item_cell_pair);

      layoutTagToId.put("layout/search_activity_0", com.tencent.qqmusiccall.R.layout.search_activity);

      layoutTagToId.put("layout/search_content_list_cell_correction_0", com.tencent.qqmusiccall.R.layout.search_content_list_cell_correction);

      layoutTagToId.put("layout/search_content_list_fragment_0", com.tencent.qqmusiccall.R.layout.search_content_list_fragment);

      layoutTagToId.put("layout/search_delete_history_item_cell_0", com.tencent.qqmusiccall.R.layout.search_delete_history_item_cell);

      layoutTagToId.put("layout/search_history_header_0", com.tencent.qqmusiccall.R.layout.search_history_header);

      layoutTagToId.put("layout/search_history_item_cell_0", com.tencent.qqmusiccall.R.layout.search_history_item_cell);

      layoutTagToId.put("layout/search_recommend_ringtone_header_0", com.tencent.qqmusiccall.R.layout.search_recommend_ringtone_header);

      layoutTagToId.put("layout/search_smart_item_cell_0", com.tencent.qqmusiccall.R.layout.search_smart_item_cell);

      layoutTagToId.put("layout/select_bucket_item_cell_0", com.tencent.qqmusiccall.R.layout.select_bucket_item_cell);

      layoutTagToId.put("layout/select_image_item_cell_0", com.tencent.qqmusiccall.R.layout.select_image_item_cell);

      layoutTagToId.put("layout/select_image_preview_item_cell_0", com.tencent.qqmusiccall.R.layout.select_image_preview_item_cell);

      layoutTagToId.put("layout/select_image_preview_thumb_cell_0", com.tencent.qqmusiccall.R.layout.select_image_preview_thumb_cell);

      layoutTagToId.put("layout/select_media_activity_0", com.tencent.qqmusiccall.R.layout.select_media_activity);

      layoutTagToId.put("layout/select_media_preview_activity_0", com.tencent.qqmusiccall.R.layout.select_media_preview_activity);

      layoutTagToId.put("layout/select_ringtone_item_cell_expandable_0", com.tencent.qqmusiccall.R.layout.select_ringtone_item_cell_expandable);

      layoutTagToId.put("layout/select_video_item_cell_0", com.tencent.qqmusiccall.R.layout.select_video_item_cell);

      layoutTagToId.put("layout/setting_activity_0", com.tencent.qqmusiccall.R.layout.setting_activity);

      layoutTagToId.put("layout/setting_label_cell_0", com.tencent.qqmusiccall.R.layout.setting_label_cell);

      layoutTagToId.put("layout/setting_switch_cell_0", com.tencent.qqmusiccall.R.layout.setting_switch_cell);

      // Entries follow the character order of the layout names. That puts setting_text2_cell
      // before setting_text_cell, because '2' (code 50) sorts before '_' (code 95). The indices 72
      // and 73 in layoutResToIndex follow the same order.
      layoutTagToId.put("layout/setting_text2_cell_0", com.tencent.qqmusiccall.R.layout.setting_text2_cell);

      layoutTagToId.put("layout/setting_text_cell_0", com.tencent.qqmusiccall.R.layout.setting_text_cell);

      layoutTagToId.put("layout/share_actionsheet_tail_icon_cell_0", com.tencent.qqmusiccall.R.layout.share_actionsheet_tail_icon_cell);

      layoutTagToId.put("layout/share_ringtone_card_activity_0", com.tencent.qqmusiccall.R.layout.share_ringtone_card_activity);

      layoutTagToId.put("layout/share_ringtone_card_view_0", com.tencent.qqmusiccall.R.layout.share_ringtone_card_view);

      layoutTagToId.put("layout/single_video_player_0", com.tencent.qqmusiccall.R.layout.single_video_player);

      layoutTagToId.put("layout/songlist_detail_activity_0", com.tencent.qqmusiccall.R.layout.songlist_detail_activity);

      layoutTagToId.put("layout/songlist_header_item_cell_0", com.tencent.qqmusiccall.R.layout.songlist_header_item_cell);

      layoutTagToId.put("layout/songlist_home_item_cell_0", com.tencent.qqmusiccall.R.layout.songlist_home_item_cell);

      layoutTagToId.put("layout/songlist_home_item_cell_pair_0", com.tencent.qqmusiccall.R.layout.songlist_home_item_cell_pair);

      layoutTagToId.put("layout/tab_icon_text_0", com.tencent.qqmusiccall.R.layout.tab_icon_text);

      layoutTagToId.put("layout/tab_text_0", com.tencent.qqmusiccall.R.layout.tab_text);

      layoutTagToId.put("layout/trim_info_item_cell_0", com.tencent.qqmusiccall.R.layout.trim_info_item_cell);

      layoutTagToId.put("layout/trim_info_item_cell_expandable_0", com.tencent.qqmusiccall.R.layout.trim_info_item_cell_expandable);

      layoutTagToId.put("layout/trim_local_audio_cell_expandable_0", com.tencent.qqmusiccall.R.layout.trim_local_audio_cell_expandable);

      layoutTagToId.put("layout/user_fragment_cell_0", com.tencent.qqmusiccall.R.layout.user_fragment_cell);

      layoutTagToId.put("layout/user_fragment_cell_no_icon_0", com.tencent.qqmusiccall.R.layout.user_fragment_cell_no_icon);

      layoutTagToId.put("layout/user_fragment_cell_with_more_0", com.tencent.qqmusiccall.R.layout.user_fragment_cell_with_more);

      layoutTagToId.put("layout/video_create_activity_0", com.tencent.qqmusiccall.R.layout.video_create_activity);

      layoutTagToId.put("layout/video_play_activity_0", com.tencent.qqmusiccall.R.layout.video_play_activity);

      layoutTagToId.put("layout/video_play_item_cell_0", com.tencent.qqmusiccall.R.layout.video_play_item_cell);

      layoutTagToId.put("layout/video_ring_view_0", com.tencent.qqmusiccall.R.layout.video_ring_view);

      layoutTagToId.put("layout/video_trim_activity_0", com.tencent.qqmusiccall.R.layout.video_trim_activity);

      layoutTagToId.put("layout/workshop_entry_fragment_0", com.tencent.qqmusiccall.R.layout.workshop_entry_fragment);

      layoutTagToId.put("layout/workshop_entry_item_cell_extract_audio_0", com.tencent.qqmusiccall.R.layout.workshop_entry_item_cell_extract_audio);

      layoutTagToId.put("layout/workshop_entry_item_cell_search_0", com.tencent.qqmusiccall.R.layout.workshop_entry_item_cell_search);

      // This is the last tag entry. Its layout has index 98 in layoutResToIndex, the highest
      // index, which createBindingGroupTwo handles in its final case.
      layoutTagToId.put("layout/workshop_entry_item_cell_video_0", com.tencent.qqmusiccall.R.layout.workshop_entry_item_cell_video);
    }
  }

  static {
    // Built in the outer class's static initializer, so the table is complete before any
    // getDataBinder call on an instance can run. The capacity of 98 matches the number of entries
    // put below.
    layoutResToIndex = new SparseIntArray(98);

    // Indices start at 1 rather than 0 because 0 is what SparseIntArray.get returns for an unknown
    // id, and getDataBinder treats only values above 0 as known. about_activity gets 1, and (1 -
    // 1) / 50 = 0 sends it to createBindingGroupOne.
    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.about_activity, 1);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.about_page_cell, 2);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.activity_fragment_container, 3);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.base_list_cell_fragment, 4);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.common_content_list_cell_loading, 5);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.common_list_activity, 6);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.common_tab_layout_activity, 7);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.contact_item, 8);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.contact_ringtone_activity, 9);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.contact_ringtone_item, 10);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.current_using_activity, 11);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.current_using_audio_cell, 12);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.current_using_default_audio_cell, 13);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.current_using_ringtone_item_pair, 14);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.current_using_video_ringtone_item, 15);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.debug_activity, 16);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.debug_host_type_cell, 17);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.debug_host_type_choice_cells, 18);

    // dialog_1 gets index 19. getDataBinder computes (19 - 1) / 50 = 0, and case 19 of
    // createBindingGroupOne builds Dialog1BindingImpl once the tag equals "layout/dialog_1_0".
    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.dialog_1, 19);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.dialog_simple, 20);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.extra_audio_loading_activity, 21);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.fragment_user, 22);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.header_cell, 23);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.home_category_expand_item, 24);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.home_content_fragment, 25);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.layout_select_fragment, 26);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.letter_title, 27);

    // load_state_loading (28) and load_state_loading_horizontal (29) share a name prefix but have
    // separate indices. Each resolves to its own switch case and its own expected tag.
    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.load_state_loading, 28);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.load_state_loading_horizontal, 29);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.login_activity, 30);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.minibar_fragment, 31);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.music_list_image_item_cell, 32);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.music_list_original_audio_item_cell, 33);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.music_list_search_item_cell, 34);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.music_select_fragment, 35);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.music_select_musit_list_fragment, 36);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.permission_guide, 37);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.permission_item_enabled_cell, 38);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.permission_item_not_enabled_cell, 39);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.permission_repair_activity, 40);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.permission_section_cell, 41);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.permission_text_guide, 42);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.pgc_songlist_entrance_item_cell, 43);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.phone_ring_set, 44);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.ringtone_item_cell, 45);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.ringtone_item_cell_expandable, 46);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.ringtone_item_panel_button, 47);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.ringtone_song_item_cell, 48);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.ringtone_trim_activity, 49);

    // 50 is the last index of the first group: (50 - 1) / 50 = 49 / 50 = 0 in integer division, so
    // ringtone_trim_waveform_view is still handled by createBindingGroupOne.
    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.ringtone_trim_waveform_view, 50);

    // 51 is the first index of the second group: (51 - 1) / 50 = 1, so ringtone_video_item_cell
    // goes to createBindingGroupTwo.
    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.ringtone_video_item_cell, 51);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.ringtone_video_item_cell_pair, 52);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.search_activity, 53);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.search_content_list_cell_correction, 54);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.search_content_list_fragment, 55);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.search_delete_history_item_cell, 56);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.search_history_header, 57);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.search_history_item_cell, 58);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.search_recommend_ringtone_header, 59);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.search_smart_item_cell, 60);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.select_bucket_item_cell, 61);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.select_image_item_cell, 62);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.select_image_preview_item_cell, 63);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.select_image_preview_thumb_cell, 64);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.select_media_activity, 65);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.select_media_preview_activity, 66);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.select_ringtone_item_cell_expandable, 67);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.select_video_item_cell, 68);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.setting_activity, 69);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.setting_label_cell, 70);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.setting_switch_cell, 71);

    // Index 72 here, with setting_text_cell at 73, matches the character order of the tag table.
    // Each index is the layout's position in that order, counted from 1.
    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.setting_text2_cell, 72);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.setting_text_cell, 73);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.share_actionsheet_tail_icon_cell, 74);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.share_ringtone_card_activity, 75);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.share_ringtone_card_view, 76);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.single_video_player, 77);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.songlist_detail_activity, 78);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.songlist_header_item_cell, 79);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.songlist_home_item_cell, 80);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.songlist_home_item_cell_pair, 81);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.tab_icon_text, 82);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.tab_text, 83);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.trim_info_item_cell, 84);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.trim_info_item_cell_expandable, 85);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.trim_local_audio_cell_expandable, 86);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.user_fragment_cell, 87);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.user_fragment_cell_no_icon, 88);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.user_fragment_cell_with_more, 89);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.video_create_activity, 90);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.video_play_activity, 91);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.video_play_item_cell, 92);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.video_ring_view, 93);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.video_trim_activity, 94);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.workshop_entry_fragment, 95);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.workshop_entry_item_cell_extract_audio, 96);

    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.workshop_entry_item_cell_search, 97);

    // 98 is the highest index, and (98 - 1) / 50 = 1 keeps it in the second group. An index of 101
    // or more would give a quotient of 2, which getDataBinder's switch has no case for, so it
    // would return null.
    layoutResToIndex.put(com.tencent.qqmusiccall.R.layout.workshop_entry_item_cell_video, 98);
  }

  /**
   * Holder class for the variable-name table. It is initialized on first access, and
   * convertBrIdToString is the only member of this class that reads it.
   */
  private static class VariableNameMap {
    /**
     * Maps binding variable ids 0 to 44 to the variable names used in layout expressions. The ids
     * are dense, so each id from 0 through 44 has exactly one name.
     */
    static final SparseArray<String> variableIdToName;

    static {
      // 46 is a capacity hint for SparseArray; 45 names, ids 0 through 44, are stored.
      variableIdToName = new SparseArray<String>(46);

      // Id 0 is "_all". In the data binding library this is the id used to signal that every
      // property changed, rather than one declared variable.
      variableIdToName.put(0, "_all");

      variableIdToName.put(1, "downloadWhenReady");

      variableIdToName.put(2, "downloadError");

      variableIdToName.put(3, "state");

      variableIdToName.put(4, "totalLength");

      variableIdToName.put(5, "downloadedLength");

      variableIdToName.put(6, "executing");

      variableIdToName.put(7, "speed");

      // Ids are per name, not per layout. Every layout that declares a variable called item uses
      // id 8, and convertBrIdToString(8) returns "item".
      variableIdToName.put(8, "item");

      variableIdToName.put(9, "visible");

      variableIdToName.put(10, "draggable");

      variableIdToName.put(11, "selectable");

      variableIdToName.put(12, "deletable");

      variableIdToName.put(13, "selected");

      variableIdToName.put(14, "onClick");

      variableIdToName.put(15, "mediaProgress");

      variableIdToName.put(16, "syncing");

      variableIdToName.put(17, "shareAction");

      variableIdToName.put(18, "icon");

      variableIdToName.put(19, "favorNum");

      variableIdToName.put(20, "title");

      variableIdToName.put(21, "tint");

      variableIdToName.put(22, "shareNum");

      // rootcell (23) and rootCell (31) are separate entries with separate ids. Lookups are by
      // integer id, so the two spellings never collide.
      variableIdToName.put(23, "rootcell");

      variableIdToName.put(24, "duration");

      variableIdToName.put(25, "pic1");

      variableIdToName.put(26, "action");

      variableIdToName.put(27, "pic2");

      variableIdToName.put(28, "pic3");

      variableIdToName.put(29, "syncProcess");

      variableIdToName.put(30, "showTab");

      variableIdToName.put(31, "rootCell");

      variableIdToName.put(32, "buckets");

      variableIdToName.put(33, "favored");

      variableIdToName.put(34, "textColor");

      variableIdToName.put(35, "favorAction");

      variableIdToName.put(36, "onLongClick");

      // vm (37) and viewModel (39) are separate names with separate ids; nothing in this table
      // links one to the other.
      variableIdToName.put(37, "vm");

      variableIdToName.put(38, "subtitle");

      variableIdToName.put(39, "viewModel");

      variableIdToName.put(40, "mediaDuration");

      variableIdToName.put(41, "playing");

      variableIdToName.put(42, "playCountVisible");

      variableIdToName.put(43, "currentSong");

      // 44 is the highest id. convertBrIdToString returns null for 45 and above and for any
      // negative id.
      variableIdToName.put(44, "operation");
    }
  }

  /**
   * Builds the binding for a single-root layout. It returns null for any layout id not in
   * layoutResToIndex. It throws RuntimeException when the layout is known but the root view has no
   * tag. It throws IllegalArgumentException from the group method when a tag is present but is not
   * the one string accepted for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId) {
    // An unknown id yields 0 here, which skips the whole block and falls through to the final
    // return null.
    int localizedLayoutIndex = layoutResToIndex.get(localizedLayoutId);
    if(localizedLayoutIndex > 0) {
      // The tag is checked only for null at this point. Its content is compared later, inside the
      // group method, against the single string accepted for this index.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag raises an exception rather than returning
        // null, so the caller sees the problem instead of a silent absence of a binding.
        throw new RuntimeException("view must have a tag");
      }
      // Indices 1-50 are handled by the first group, 51-98 by the second.
      switch((localizedLayoutIndex - 1) / 50) {
        // Quotient 0 covers indices 1 through 50, so each switch method holds at most 50 cases.
        case 0:  {
          return createBindingGroupOne(bindingComponent, view, localizedLayoutIndex, tag);
        }
        // Quotient 1 covers indices 51 through 98. For example, tab_text has index 83, and (83 -
        // 1) / 50 = 82 / 50 = 1, so case 83 of createBindingGroupTwo checks for
        // "layout/tab_text_0".
        case 1:  {
          return createBindingGroupTwo(bindingComponent, view, localizedLayoutIndex, tag);
        }
      }
    }
    // Reached for unknown layouts and for any quotient other than 0 or 1. Null means this mapper
    // has no binding for the given layout id.
    return null;
  }

  /**
   * Variant for a layout given as several root views. When the layout is known it checks the first
   * view's tag, but every path ends in null or an exception, so this method never builds a binding
   * for any of the 98 layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int localizedLayoutId) {
    // A null or empty array returns null before the index lookup, so views[0] below is only read
    // when the array has at least one element.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view variant: 0 for a layout this mapper does not list, which
    // skips the tag check.
    int localizedLayoutIndex = layoutResToIndex.get(localizedLayoutId);
    if(localizedLayoutIndex > 0) {
      // Only the first view's tag is examined. A missing tag on a known layout throws the same
      // RuntimeException message as the single-view path.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }
  /**
   * Reverse lookup from a root view's tag string to the layout resource id, through LayoutIdMap.
   * It returns 0 when the tag is null or is not one of the listed strings, so 0 is the "not found"
   * result for callers.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map is touched, so a null tag returns 0 without causing LayoutIdMap to be
    // initialized.
    if (tag == null) {
      return 0;
    }
    // The first call that reaches this line initializes LayoutIdMap. For example,
    // "layout/tab_text_0" gives R.layout.tab_text, while "layout/tab_text" without the suffix is
    // not a key, so get returns null and the method returns 0.
    Integer tmpVal = LayoutIdMap.layoutTagToId.get(tag);
    // The Integer is unboxed only when it is non-null, so a missing key returns 0 instead of
    // throwing a NullPointerException from unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name; for example, 8 gives "item" and 14 gives "onClick".
   * Ids outside 0 to 44 give null, because SparseArray.get returns null for a missing key and this
   * method passes that on unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes VariableNameMap. Repeated calls read the same table.
    String tmpVal = VariableNameMap.variableIdToName.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers this module's bindings depend on, so their layouts and variable ids
   * can be resolved alongside this module's own. Each call builds a new list holding new mapper
   * instances; nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The androidx data binding library's own mapper for its baseAdapters package comes first in
    // the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mappers from the download, platform and permission packages follow, in that order, after the
    // androidx one.
    result.add(new com.tencent.blackkey.backend.frameworks.download.DownloadDataBinderMapper());
    result.add(new com.tencent.blackkey.platform.DataBinderMapperImpl());
    result.add(new com.tencent.tme.platform.permission.PermissionDataBinderMapper());
    return result;
  }

  /**
   * Builds the binding for indices 1 to 50. Each case accepts exactly one tag string and otherwise
   * throws IllegalArgumentException naming the layout and the tag received. The comparison uses
   * the literal's equals, so a tag that is not a String never matches and also throws.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent bindingComponent,
      View view, int localizedLayoutIndex, Object tag) {
    // localizedLayoutIndex comes from getDataBinder only after (index - 1) / 50 evaluated to 0, so
    // it lies between 1 and 50 here.
    switch(localizedLayoutIndex) {
      case  1:{
        // The equals call is made on the literal, and tag is already known to be non-null. A tag
        // of another type, such as an Integer, simply fails the comparison and reaches the throw.
        if ("layout/about_activity_0".equals(tag)) {
          // bindingComponent is passed straight to the binding's constructor; this class neither
          // reads nor stores it.
          return new AboutActivityBindingImpl(bindingComponent, view);
        }
        // The message gives both the expected layout name and the actual tag. A mismatch between
        // the layout id passed in and the view's tag can therefore be diagnosed from the message
        // alone.
        throw new IllegalArgumentException("The tag for about_activity is invalid. Received: " + tag);
      }
      case  2:{
        if ("layout/about_page_cell_0".equals(tag)) {
          return new AboutPageCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for about_page_cell is invalid. Received: " + tag);
      }
      case  3:{
        if ("layout/activity_fragment_container_0".equals(tag)) {
          return new ActivityFragmentContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fragment_container is invalid. Received: " + tag);
      }
      case  4:{
        if ("layout/base_list_cell_fragment_0".equals(tag)) {
          return new BaseListCellFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for base_list_cell_fragment is invalid. Received: " + tag);
      }
      case  5:{
        if ("layout/common_content_list_cell_loading_0".equals(tag)) {
          return new CommonContentListCellLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_content_list_cell_loading is invalid. Received: " + tag);
      }
      case  6:{
        if ("layout/common_list_activity_0".equals(tag)) {
          return new CommonListActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_list_activity is invalid. Received: " + tag);
      }
      case  7:{
        if ("layout/common_tab_layout_activity_0".equals(tag)) {
          return new CommonTabLayoutActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_tab_layout_activity is invalid. Received: " + tag);
      }
      case  8:{
        if ("layout/contact_item_0".equals(tag)) {
          return new ContactItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for contact_item is invalid. Received: " + tag);
      }
      case  9:{
        if ("layout/contact_ringtone_activity_0".equals(tag)) {
          return new ContactRingtoneActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for contact_ringtone_activity is invalid. Received: " + tag);
      }
      case  10:{
        if ("layout/contact_ringtone_item_0".equals(tag)) {
          return new ContactRingtoneItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for contact_ringtone_item is invalid. Received: " + tag);
      }
      case  11:{
        if ("layout/current_using_activity_0".equals(tag)) {
          return new CurrentUsingActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for current_using_activity is invalid. Received: " + tag);
      }
      case  12:{
        if ("layout/current_using_audio_cell_0".equals(tag)) {
          return new CurrentUsingAudioCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for current_using_audio_cell is invalid. Received: " + tag);
      }
      case  13:{
        if ("layout/current_using_default_audio_cell_0".equals(tag)) {
          return new CurrentUsingDefaultAudioCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for current_using_default_audio_cell is invalid. Received: " + tag);
      }
      case  14:{
        if ("layout/current_using_ringtone_item_pair_0".equals(tag)) {
          return new CurrentUsingRingtoneItemPairBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for current_using_ringtone_item_pair is invalid. Received: " + tag);
      }
      case  15:{
        if ("layout/current_using_video_ringtone_item_0".equals(tag)) {
          return new CurrentUsingVideoRingtoneItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for current_using_video_ringtone_item is invalid. Received: " + tag);
      }
      case  16:{
        if ("layout/debug_activity_0".equals(tag)) {
          return new DebugActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for debug_activity is invalid. Received: " + tag);
      }
      case  17:{
        if ("layout/debug_host_type_cell_0".equals(tag)) {
          return new DebugHostTypeCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for debug_host_type_cell is invalid. Received: " + tag);
      }
      case  18:{
        if ("layout/debug_host_type_choice_cells_0".equals(tag)) {
          return new DebugHostTypeChoiceCellsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for debug_host_type_choice_cells is invalid. Received: " + tag);
      }
      // Reached for R.layout.dialog_1 through index 19. The view's tag must be exactly
      // "layout/dialog_1_0"; any other value throws below instead of returning null.
      case  19:{
        if ("layout/dialog_1_0".equals(tag)) {
          return new Dialog1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_1 is invalid. Received: " + tag);
      }
      case  20:{
        if ("layout/dialog_simple_0".equals(tag)) {
          return new DialogSimpleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_simple is invalid. Received: " + tag);
      }
      case  21:{
        if ("layout/extra_audio_loading_activity_0".equals(tag)) {
          return new ExtraAudioLoadingActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for extra_audio_loading_activity is invalid. Received: " + tag);
      }
      case  22:{
        if ("layout/fragment_user_0".equals(tag)) {
          return new FragmentUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
      }
      case  23:{
        if ("layout/header_cell_0".equals(tag)) {
          return new HeaderCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_cell is invalid. Received: " + tag);
      }
      case  24:{
        if ("layout/home_category_expand_item_0".equals(tag)) {
          return new HomeCategoryExpandItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_category_expand_item is invalid. Received: " + tag);
      }
      case  25:{
        if ("layout/home_content_fragment_0".equals(tag)) {
          return new HomeContentFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_content_fragment is invalid. Received: " + tag);
      }
      case  26:{
        if ("layout/layout_select_fragment_0".equals(tag)) {
          return new LayoutSelectFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_select_fragment is invalid. Received: " + tag);
      }
      case  27:{
        if ("layout/letter_title_0".equals(tag)) {
          return new LetterTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for letter_title is invalid. Received: " + tag);
      }
      case  28:{
        if ("layout/load_state_loading_0".equals(tag)) {
          return new LoadStateLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for load_state_loading is invalid. Received: " + tag);
      }
      // load_state_loading (case 28) shares a prefix with this layout. Because the whole tag is
      // compared, a view tagged "layout/load_state_loading_0" passed with the horizontal layout's
      // id throws here rather than being bound.
      case  29:{
        if ("layout/load_state_loading_horizontal_0".equals(tag)) {
          return new LoadStateLoadingHorizontalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for load_state_loading_horizontal is invalid. Received: " + tag);
      }
      case  30:{
        if ("layout/login_activity_0".equals(tag)) {
          return new LoginActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
      }
      case  31:{
        if ("layout/minibar_fragment_0".equals(tag)) {
          return new MinibarFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for minibar_fragment is invalid. Received: " + tag);
      }
      case  32:{
        if ("layout/music_list_image_item_cell_0".equals(tag)) {
          return new MusicListImageItemCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for music_list_image_item_cell is invalid. Received: " + tag);
      }
      case  33:{
        if ("layout/music_list_original_audio_item_cell_0".equals(tag)) {
          return new MusicListOriginalAudioItemCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for music_list_original_audio_item_cell is invalid. Received: " + tag);
      }
      case  34:{
        if ("layout/music_list_search_item_cell_0".equals(tag)) {
          return new MusicListSearchItemCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for music_list_search_item_cell is invalid. Received: " + tag);
      }
      case  35:{
        if ("layout/music_select_fragment_0".equals(tag)) {
          return new MusicSelectFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for music_select_fragment is invalid. Received: " + tag);
      }
      case  36:{
        if ("layout/music_select_musit_list_fragment_0".equals(tag)) {
          return new MusicSelectMusitListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for music_select_musit_list_fragment is invalid. Received: " + tag);
      }
      case  37:{
        if ("layout/permission_guide_0".equals(tag)) {
          return new PermissionGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for permission_guide is invalid. Received: " + tag);
      }
      case  38:{
        if ("layout/permission_item_enabled_cell_0".equals(tag)) {
          return new PermissionItemEnabledCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for permission_item_enabled_cell is invalid. Received: " + tag);
      }
      // permission_item_enabled_cell (case 38) and permission_item_not_enabled_cell differ only
      // inside the name. Each case accepts only its own tag, so the two layouts cannot be bound
      // interchangeably.
      case  39:{
        if ("layout/permission_item_not_enabled_cell_0".equals(tag)) {
          return new PermissionItemNotEnabledCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for permission_item_not_enabled_cell is invalid. Received: " + tag);
      }
      case  40:{
        if ("layout/permission_repair_activity_0".equals(tag)) {
          return new PermissionRepairActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for permission_repair_activity is invalid. Received: " + tag);
      }
      case  41:{
        if ("layout/permission_section_cell_0".equals(tag)) {
          return new PermissionSectionCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for permission_section_cell is invalid. Received: " + tag);
      }
      case  42:{
        if ("layout/permission_text_guide_0".equals(tag)) {
          return new PermissionTextGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for permission_text_guide is invalid. Received: " + tag);
      }
      case  43:{
        if ("layout/pgc_songlist_entrance_item_cell_0".equals(tag)) {
          return new PgcSonglistEntranceItemCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pgc_songlist_entrance_item_cell is invalid. Received: " + tag);
      }
      case  44:{
        if ("layout/phone_ring_set_0".equals(tag)) {
          return new PhoneRingSetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for phone_ring_set is invalid. Received: " + tag);
      }
      case  45:{
        if ("layout/ringtone_item_cell_0".equals(tag)) {
          return new RingtoneItemCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ringtone_item_cell is invalid. Received: " + tag);
      }
      case  46:{
        if ("layout/ringtone_item_cell_expandable_0".equals(tag)) {
          return new RingtoneItemCellExpandableBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ringtone_item_cell_expandable is invalid. Received: " + tag);
      }
      case  47:{
        if ("layout/ringtone_item_panel_button_0".equals(tag)) {
          return new RingtoneItemPanelButtonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ringtone_item_panel_button is invalid. Received: " + tag);
      }
      case  48:{
        if ("layout/ringtone_song_item_cell_0".equals(tag)) {
          return new RingtoneSongItemCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ringtone_song_item_cell is invalid. Received: " + tag);
      }
      case  49:{
        if ("layout/ringtone_trim_activity_0".equals(tag)) {
          return new RingtoneTrimActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ringtone_trim_activity is invalid. Received: " + tag);
      }
      // Last case of this group. Indices of 51 and above are sent to createBindingGroupTwo and
      // never reach this method.
      case  50:{
        if ("layout/ringtone_trim_waveform_view_0".equals(tag)) {
          return new RingtoneTrimWaveformViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ringtone_trim_waveform_view is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case. The 1 to 50 range passed from getDataBinder rules
    // this out as long as the tables and cases agree; getDataBinder then returns this null to its
    // caller.
    return null;
  }

  /**
   * Follows the same pattern as createBindingGroupOne for indices 51 to 98: match the tag exactly
   * and construct the binding from the component and root view, or throw with the layout name.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent bindingComponent,
      View view, int localizedLayoutIndex, Object tag) {
    // (index - 1) / 50 is 1 for indices 51 through 100. 99 and 100 have no entries in
    // layoutResToIndex, so in practice only 51 through 98 arrive here.
    switch(localizedLayoutIndex) {
      case  51:{
        if ("layout/ringtone_video_item_cell_0".equals(tag)) {
          return new RingtoneVideoItemCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ringtone_video_item_cell is invalid. Received: " + tag);
      }
      case  52:{
        if ("layout/ringtone_video_item_cell_pair_0".equals(tag)) {
          return new RingtoneVideoItemCellPairBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ringtone_video_item_cell_pair is invalid. Received: " + tag);
      }
      case  53:{
        if ("layout/search_activity_0".equals(tag)) {
          // search_activity has index 53, and (53 - 1) / 50 = 1 brings it to this method. Its
          // accepted tag is "layout/search_activity_0".
          return new SearchActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_activity is invalid. Received: " + tag);
      }
      case  54:{
        if ("layout/search_content_list_cell_correction_0".equals(tag)) {
          return new SearchContentListCellCorrectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_content_list_cell_correction is invalid. Received: " + tag);
      }
      case  55:{
        if ("layout/search_content_list_fragment_0".equals(tag)) {
          return new SearchContentListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_content_list_fragment is invalid. Received: " + tag);
      }
      case  56:{
        if ("layout/search_delete_history_item_cell_0".equals(tag)) {
          return new SearchDeleteHistoryItemCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_delete_history_item_cell is invalid. Received: " + tag);
      }
      case  57:{
        if ("layout/search_history_header_0".equals(tag)) {
          return new SearchHistoryHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_history_header is invalid. Received: " + tag);
      }
      case  58:{
        if ("layout/search_history_item_cell_0".equals(tag)) {
          return new SearchHistoryItemCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_history_item_cell is invalid. Received: " + tag);
      }
      case  59:{
        if ("layout/search_recommend_ringtone_header_0".equals(tag)) {
          return new SearchRecommendRingtoneHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_recommend_ringtone_header is invalid. Received: " + tag);
      }
      case  60:{
        if ("layout/search_smart_item_cell_0".equals(tag)) {
          return new SearchSmartItemCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_smart_item_cell is invalid. Received: " + tag);
      }
      case  61:{
        if ("layout/select_bucket_item_cell_0".equals(tag)) {
          return new SelectBucketItemCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for select_bucket_item_cell is invalid. Received: " + tag);
      }
      case  62:{
        if ("layout/select_image_item_cell_0".equals(tag)) {
          return new SelectImageItemCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for select_image_item_cell is invalid. Received: " + tag);
      }
      case  63:{
        if ("layout/select_image_preview_item_cell_0".equals(tag)) {
          return new SelectImagePreviewItemCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for select_image_preview_item_cell is invalid. Received: " + tag);
      }
      case  64:{
        if ("layout/select_image_preview_thumb_cell_0".equals(tag)) {
          return new SelectImagePreviewThumbCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for select_image_preview_thumb_cell is invalid. Received: " + tag);
      }
      case  65:{
        if ("layout/select_media_activity_0".equals(tag)) {
          return new SelectMediaActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for select_media_activity is invalid. Received: " + tag);
      }
      case  66:{
        if ("layout/select_media_preview_activity_0".equals(tag)) {
          return new SelectMediaPreviewActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for select_media_preview_activity is invalid. Received: " + tag);
      }
      case  67:{
        if ("layout/select_ringtone_item_cell_expandable_0".equals(tag)) {
          return new SelectRingtoneItemCellExpandableBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for select_ringtone_item_cell_expandable is invalid. Received: " + tag);
      }
      case  68:{
        if ("layout/select_video_item_cell_0".equals(tag)) {
          return new SelectVideoItemCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for select_video_item_cell is invalid. Received: " + tag);
      }
      case  69:{
        if ("layout/setting_activity_0".equals(tag)) {
          return new SettingActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_activity is invalid. Received: " + tag);
      }
      case  70:{
        if ("layout/setting_label_cell_0".equals(tag)) {
          return new SettingLabelCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_label_cell is invalid. Received: " + tag);
      }
      case  71:{
        if ("layout/setting_switch_cell_0".equals(tag)) {
          return new SettingSwitchCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_switch_cell is invalid. Received: " + tag);
      }
      // setting_text2_cell is index 72 and expects "layout/setting_text2_cell_0"; its neighbour
      // setting_text_cell is 73. If the two numbers in layoutResToIndex were swapped without
      // swapping these cases, correctly tagged views would throw here.
      case  72:{
        if ("layout/setting_text2_cell_0".equals(tag)) {
          return new SettingText2CellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_text2_cell is invalid. Received: " + tag);
      }
      case  73:{
        if ("layout/setting_text_cell_0".equals(tag)) {
          return new SettingTextCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_text_cell is invalid. Received: " + tag);
      }
      case  74:{
        if ("layout/share_actionsheet_tail_icon_cell_0".equals(tag)) {
          return new ShareActionsheetTailIconCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for share_actionsheet_tail_icon_cell is invalid. Received: " + tag);
      }
      case  75:{
        if ("layout/share_ringtone_card_activity_0".equals(tag)) {
          return new ShareRingtoneCardActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for share_ringtone_card_activity is invalid. Received: " + tag);
      }
      case  76:{
        if ("layout/share_ringtone_card_view_0".equals(tag)) {
          return new ShareRingtoneCardViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for share_ringtone_card_view is invalid. Received: " + tag);
      }
      case  77:{
        if ("layout/single_video_player_0".equals(tag)) {
          return new SingleVideoPlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for single_video_player is invalid. Received: " + tag);
      }
      case  78:{
        if ("layout/songlist_detail_activity_0".equals(tag)) {
          return new SonglistDetailActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for songlist_detail_activity is invalid. Received: " + tag);
      }
      case  79:{
        if ("layout/songlist_header_item_cell_0".equals(tag)) {
          return new SonglistHeaderItemCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for songlist_header_item_cell is invalid. Received: " + tag);
      }
      case  80:{
        if ("layout/songlist_home_item_cell_0".equals(tag)) {
          return new SonglistHomeItemCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for songlist_home_item_cell is invalid. Received: " + tag);
      }
      case  81:{
        if ("layout/songlist_home_item_cell_pair_0".equals(tag)) {
          return new SonglistHomeItemCellPairBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for songlist_home_item_cell_pair is invalid. Received: " + tag);
      }
      case  82:{
        if ("layout/tab_icon_text_0".equals(tag)) {
          return new TabIconTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tab_icon_text is invalid. Received: " + tag);
      }
      case  83:{
        if ("layout/tab_text_0".equals(tag)) {
          return new TabTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tab_text is invalid. Received: " + tag);
      }
      case  84:{
        if ("layout/trim_info_item_cell_0".equals(tag)) {
          return new TrimInfoItemCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for trim_info_item_cell is invalid. Received: " + tag);
      }
      case  85:{
        if ("layout/trim_info_item_cell_expandable_0".equals(tag)) {
          return new TrimInfoItemCellExpandableBindingImpl(bindingComponent, view);
        }
        // This case and case 84 both start with trim_info_item_cell. Only the exact
        // "layout/trim_info_item_cell_expandable_0" tag is accepted for index 85.
        throw new IllegalArgumentException("The tag for trim_info_item_cell_expandable is invalid. Received: " + tag);
      }
      case  86:{
        if ("layout/trim_local_audio_cell_expandable_0".equals(tag)) {
          return new TrimLocalAudioCellExpandableBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for trim_local_audio_cell_expandable is invalid. Received: " + tag);
      }
      case  87:{
        if ("layout/user_fragment_cell_0".equals(tag)) {
          return new UserFragmentCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_fragment_cell is invalid. Received: " + tag);
      }
      case  88:{
        if ("layout/user_fragment_cell_no_icon_0".equals(tag)) {
          return new UserFragmentCellNoIconBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_fragment_cell_no_icon is invalid. Received: " + tag);
      }
      case  89:{
        if ("layout/user_fragment_cell_with_more_0".equals(tag)) {
          return new UserFragmentCellWithMoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_fragment_cell_with_more is invalid. Received: " + tag);
      }
      case  90:{
        if ("layout/video_create_activity_0".equals(tag)) {
          return new VideoCreateActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for video_create_activity is invalid. Received: " + tag);
      }
      case  91:{
        if ("layout/video_play_activity_0".equals(tag)) {
          return new VideoPlayActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for video_play_activity is invalid. Received: " + tag);
      }
      case  92:{
        if ("layout/video_play_item_cell_0".equals(tag)) {
          return new VideoPlayItemCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for video_play_item_cell is invalid. Received: " + tag);
      }
      case  93:{
        if ("layout/video_ring_view_0".equals(tag)) {
          return new VideoRingViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for video_ring_view is invalid. Received: " + tag);
      }
      case  94:{
        if ("layout/video_trim_activity_0".equals(tag)) {
          return new VideoTrimActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for video_trim_activity is invalid. Received: " + tag);
      }
      case  95:{
        if ("layout/workshop_entry_fragment_0".equals(tag)) {
          return new WorkshopEntryFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for workshop_entry_fragment is invalid. Received: " + tag);
      }
      case  96:{
        if ("layout/workshop_entry_item_cell_extract_audio_0".equals(tag)) {
          return new WorkshopEntryItemCellExtractAudioBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for workshop_entry_item_cell_extract_audio is invalid. Received: " + tag);
      }
      case  97:{
        if ("layout/workshop_entry_item_cell_search_0".equals(tag)) {
          return new WorkshopEntryItemCellSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for workshop_entry_item_cell_search is invalid. Received: " + tag);
      }
      // 98 is the highest index. A layout added after workshop_entry_item_cell_video needs an
      // entry in LayoutIdMap, an index in layoutResToIndex and a case here. From index 101 onward,
      // getDataBinder would also need a third group.
      case  98:{
        if ("layout/workshop_entry_item_cell_video_0".equals(tag)) {
          return new WorkshopEntryItemCellVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for workshop_entry_item_cell_video is invalid. Received: " + tag);
      }
    }
    // Reached only for an index without a case. getDataBinder returns this null unchanged.
    return null;
  }
}
