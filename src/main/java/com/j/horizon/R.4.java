package com.j.horizon;

public final class R {

	public static final class styleable {
		/** Defines the default drag handle id. */
		public static final int DragSortListView_drag_handle_id = 14;
		public static final int DragSortListView_use_default_controller = 17;
		/** The fraction of the list height at which a drag-scroll will commence. */
		public static final int DragSortListView_drag_scroll_start = 1;
		public static final int DragSortListView_fling_handle_id = 15;
		public static final int DragSortListView_max_drag_scroll_speed = 2;
		/** The height of the collapsed item. */
		public static final int DragSortListView_collapsed_height = 0;
		/** The background color of the list item while it is in a dragged state. */
		public static final int DragSortListView_float_background_color = 3;
		public static final int DragSortListView_slide_shuffle_speed = 7;
		/** The number of milliseconds the remove animation takes. */
		public static final int DragSortListView_remove_animation_duration = 8;
		public static final int DragSortListView_drop_animation_duration = 9;
		/** Whether this list has drag and drop enabled. */
		public static final int DragSortListView_drag_enabled = 10;
		/** Whether items in this list can be drag sorted. */
		public static final int DragSortListView_sort_enabled = 11;
		public static final int DragSortListView_remove_enabled = 12;
		public static final int DragSortListView_click_remove_id = 16;
		public static final int DragSortListView_drag_start_mode = 13;
		public static final int DragSortListView_float_alpha = 6;
		public static final int DragSortListView_track_drag_sort = 5;
		
		
		public static final int DragSortListView_remove_mode = 4;
	
		
		public static final int[] AspectKeptContainer = {
			2130771970, 2130771971
		};
		public static final int AspectKeptContainer_aspect = 1;
		public static final int AspectKeptContainer_src = 0;
		/**
		  The first day of week according to {@link java.util.Calendar}.
		 */
		public static final int CalendarView_cv_firstDayOfWeek = 0;
		/**
		  Whether to show week numbers.
		 */
		public static final int CalendarView_cv_showWeekNumber = 1;
		/**
		  The earliest date to allow the user to select.
		 */
		public static final int CalendarView_cv_minDate = 2;
		/**
		  The latest date to allow the user to select.
		 */
		public static final int CalendarView_cv_maxDate = 3;
		/**
		  The number of shown weeks.
		 */
		public static final int CalendarView_cv_shownWeekCount = 4;
		/**
		  The background color for the selected week.
		 */
		public static final int CalendarView_cv_selectedWeekBackgroundColor = 5;
		/**
		  The color for the dates of the focused month.
		 */
		public static final int CalendarView_cv_focusedMonthDateColor = 6;
		/**
		  The color for the dates of an unfocused month.
		 */
		public static final int CalendarView_cv_unfocusedMonthDateColor = 7;
		/**
		  The color for the week numbers.
		 */
		public static final int CalendarView_cv_weekNumberColor = 8;
		/**
		  The color for the separator line between weeks.
		 */
		public static final int CalendarView_cv_weekSeparatorLineColor = 9;
		/**
		  Drawable for the vertical bar shown at the beginning and at
			              the end of the selected date.
		 */
		public static final int CalendarView_cv_selectedDateVerticalBar = 10;
		/**
		  The text appearance for the week day abbreviation of the calendar header.
		 */
		public static final int CalendarView_cv_weekDayTextAppearance = 11;
		/**
		  The text appearance for the day numbers in the calendar grid.
		 */
		public static final int CalendarView_cv_dateTextAppearance = 12;
		/**
		  Drawable for the horizontal divider.
		 */
		public static final int CalendarView_cv_dividerHorizontal = 13;
		public static final int[] CalendarView = {
			2130772004, 2130772005, 2130772006, 2130772007,
			2130772008, 2130772009, 2130772010, 2130772011,
			2130772012, 2130772013, 2130772014, 2130772015,
			2130772016, 2130772017
		};
		public static final int[] CircleImageView = {
			2130772047, 2130772048
		};
		public static final int CircleImageView_border_width = 0;
		public static final int CircleImageView_border_color = 1;
		/**
		  The start year (inclusive), for example {@code 1940}.
		 */
		@Deprecated
		public static final int DatePicker_dp_startYear = 0;
		/**
		  The end year (inclusive), for example {@code 2010}.
		 */
		@Deprecated
		public static final int DatePicker_dp_endYear = 1;
		/**
		  Whether the spinners are shown.
		 */
		public static final int DatePicker_dp_spinnersShown = 2;
		/**
		  Whether the calendar view is shown.
		 */
		public static final int DatePicker_dp_calendarViewShown = 3;
		/**
		  The earliest date to allow the user to select.
		 */
		public static final int DatePicker_dp_minDate = 4;
		/**
		  The latest date to allow the user to select.
		 */
		public static final int DatePicker_dp_maxDate = 5;
		/**
		  The layout of the date picker widget.
		 */
		public static final int DatePicker_dp_internalLayout = 6;
		public static final int[] DatePicker = {
			2130772019, 2130772020, 2130772021, 2130772022,
			2130772023, 2130772024, 2130772025
		};
		/** Attributes that can be used with a DragSortListView. */
		public static final int[] DragSortListView = {
			2130771975, 2130771976, 2130771977, 2130771978,
			2130771979, 2130771980, 2130771981, 2130771982,
			2130771983, 2130771984, 2130771985, 2130771986,
			2130771987, 2130771988, 2130771989, 2130771990,
			2130771991, 2130771992
		};
		public static final int CirclePageIndicator_centered = 2;
		public static final int CirclePageIndicator_strokeWidth = 3;
		/**
		  Color of the filled circle that represents the current page.
		 */
		public static final int CirclePageIndicator_fillColor = 4;
		/**
		  Color of the filled circles that represents pages.
		 */
		public static final int CirclePageIndicator_pageColor = 5;
		/**
		  Radius of the circles.
		 */
		public static final int CirclePageIndicator_radius = 6;
		/**
		  Whether or not the selected indicator snaps to the circles.
		 */
		public static final int CirclePageIndicator_snap = 7;
		/**
		  Color of the open outer circles.
		 */
		public static final int CirclePageIndicator_strokeColor = 8;
		public static final int[] CirclePageIndicator = {
			16842948, 16842964, 2130771994, 2130771996,
			2130771998, 2130771999, 2130772000, 2130772001,
			2130772002
		};
		public static final int CirclePageIndicator_android_background = 1;
		public static final int CirclePageIndicator_android_orientation = 0;
		public static final int[] PullToZoomListView = {
			2130772049, 2130772050, 2130772051
		};
		public static final int PullToZoomListView_listHeadView = 0;
		public static final int PullToZoomListView_isHeadParallax = 1;
		public static final int PullToZoomListView_listHeaderHeight = 2;
		/**
		  Color of the rings.
		 */
		public static final int ProgressView_ringColor = 0;
		/**
		  The width of the rings.
		 */
		public static final int ProgressView_ringWidth = 1;
		/**
		  Number of rings.
		 */
		public static final int ProgressView_ringNum = 2;
		public static final int ProgressView_ringGap = 3;
		public static final int ProgressView_topColor = 4;
		public static final int ProgressView_bottomColor = 5;
		public static final int ProgressView_botColor = 6;
		public static final int ProgressView_botRadius = 7;
		public static final int ProgressView_barcolor = 8;
		public static final int ProgressView_barwidth = 9;
		public static final int ProgressView_progress = 10;
		public static final int ProgressView_maxProgress = 11;
		public static final int ProgressView_botAngle = 12;
		/**
		  Internal text content of the view.
		 */
		public static final int ProgressView_textStr = 13;
		/**
		  The text size to use when drawing the internal text.
		 */
		public static final int ProgressView_textStrSize = 14;
		/**
		  The text color to use when drawing the internal text.
		 */
		public static final int ProgressView_textStrColor = 15;
		public static final int[] ProgressView = {
			2130772052, 2130772053, 2130772054, 2130772055,
			2130772056, 2130772057, 2130772058, 2130772059,
			2130772060, 2130772061, 2130772062, 2130772063,
			2130772064, 2130772065, 2130772066, 2130772067
		};
		/**
		  Internal text content of the wheel.
		 */
		public static final int ProgressWheel_text = 0;
		/**
		  The text color to use when drawing the internal text.
		 */
		public static final int ProgressWheel_textColor = 1;
		/**
		  The text size to use when drawing the internal text.
		 */
		public static final int ProgressWheel_textSize = 2;
		/**
		  Color to use for the bar that will be drawn to represent the progress.
		 */
		public static final int ProgressWheel_barColor = 3;
		public static final int ProgressWheel_pressColor = 4;
		public static final int ProgressWheel_rimColor = 5;
		public static final int ProgressWheel_rimWidth = 6;
		public static final int ProgressWheel_spinSpeed = 7;
		public static final int ProgressWheel_delayMillis = 8;
		public static final int ProgressWheel_circleColor = 9;
		/**
		  The width of the bar.
		 */
		public static final int ProgressWheel_barWidth = 10;
		public static final int ProgressWheel_barLength = 11;
		public static final int ProgressWheel_contourColor = 12;
		public static final int ProgressWheel_contourSize = 13;
		public static final int[] ProgressWheel = {
			2130772068, 2130772069, 2130772070, 2130772071,
			2130772072, 2130772073, 2130772074, 2130772075,
			2130772076, 2130772077, 2130772078, 2130772079,
			2130772080, 2130772081
		};
		public static final int[] Switch = {
			2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089
		};
		/**
		  Drawable to use as the "thumb" that switches back and forth.
		 */
		public static final int Switch_thumb = 0;
		/**
		  Drawable to use as the "track" that the thumb slides within.
		 */
		public static final int Switch_track = 1;
		/**
		  Text to use when the switch is in the checked/"on" state.
		 */
		public static final int Switch_textOn = 2;
		/**
		  Text to use when the switch is in the unchecked/"off" state.
		 */
		public static final int Switch_textOff = 3;
		/**
		  Amount of padding on either side of text within the switch thumb.
		 */
		public static final int Switch_thumbTextPadding = 4;
		/**
		  TextAppearance style for text displayed on the switch thumb.
		 */
		public static final int Switch_switchTextAppearance = 5;
		/**
		  Minimum width for the switch component
		 */
		public static final int Switch_switchMinWidth = 6;
		/**
		  Minimum space between the switch and caption text
		 */
		public static final int Switch_switchPadding = 7;
		/** Attributes that can be used with a TextAppearanceCompatStyle. */
		public static final int[] TextAppearanceCompatStyleable = {
			16842901
		};
		/** Index of {@link android.R.attr#textSize} in {@link #TextAppearanceCompatStyleable}. */
		public static final int TextAppearanceCompatStyleable_android_textSize = 0;
		
		public static final int[] NumberPicker = {
			2130772027, 2130772028, 2130772029, 2130772030,
			2130772031, 2130772032, 2130772033, 2130772034,
			2130772035, 2130772036
		};
		/**
		  <p>The number picker solid color.
		 */
		public static final int NumberPicker_solidColor = 0;
		/**
		  <p>The number picker selection divider.
		 */
		public static final int NumberPicker_selectionDivider = 1;
		/**
		  <p>The height of the number picker selection divider.
		 */
		public static final int NumberPicker_selectionDividerHeight = 2;
		/**
		  <p>The distance between the number picker selection dividers.
		 */
		public static final int NumberPicker_selectionDividersDistance = 3;
		/**
		  <p>The min height of the number picker.
		 */
		public static final int NumberPicker_internalMinHeight = 4;
		/**
		  <p>The max height of the number picker.
		 */
		public static final int NumberPicker_internalMaxHeight = 5;
		/**
		  <p>The min width of the number picker .
		 */
		public static final int NumberPicker_internalMinWidth = 6;
		/**
		  <p>The max width of the number picker.
		 */
		public static final int NumberPicker_internalMaxWidth = 7;
		/**
		  <p>The layout of the number picker widget.
		 */
		public static final int NumberPicker_internalLayout = 8;
		/**
		  <p>The number picker virtual button pressed drawable.
		 */
		public static final int NumberPicker_virtualButtonPressedDrawable = 9;
		public static final int[] SwitchTextAppearance = {
			16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907
		};
		/** @attr name android:textSize */
		public static final int SwitchTextAppearance_android_textSize = 0;
		/** @attr name android:typeface */
		public static final int SwitchTextAppearance_android_typeface = 1;
		/** @attr name android:textStyle */
		public static final int SwitchTextAppearance_android_textStyle = 2;
		/** @attr name android:textColor */
		public static final int SwitchTextAppearance_android_textColor = 3;
		/** @attr name android:textColorHighlight */
		public static final int SwitchTextAppearance_android_textColorHighlight = 4;
		/** @attr name android:textColorHint */
		public static final int SwitchTextAppearance_android_textColorHint = 5;
		/** @attr name android:textColorLink */
		public static final int SwitchTextAppearance_android_textColorLink = 6;
		public static final int[] SwipeBackLayout = {
			2130772091, 2130772092, 2130772093, 2130772094,
			2130772095
		};
		public static final int SwipeBackLayout_edge_size = 0;
		public static final int SwipeBackLayout_edge_flag = 1;
		public static final int SwipeBackLayout_shadow_left = 2;
		public static final int SwipeBackLayout_shadow_right = 3;
		public static final int SwipeBackLayout_shadow_bottom = 4;
		public static final int[] SlidingMenu = {
			2130772097, 2130772098, 2130772099, 2130772100,
			2130772101, 2130772102, 2130772103, 2130772104,
			2130772105, 2130772106, 2130772107, 2130772108,
			2130772109, 2130772110
		};
		public static final int SlidingMenu_mode = 0;
		public static final int SlidingMenu_viewAbove = 1;
		public static final int SlidingMenu_viewBehind = 2;
		public static final int SlidingMenu_behindOffset = 3;
		public static final int SlidingMenu_behindWidth = 4;
		public static final int SlidingMenu_behindScrollScale = 5;
		public static final int SlidingMenu_touchModeAbove = 6;
		public static final int SlidingMenu_touchModeBehind = 7;
		public static final int SlidingMenu_shadowDrawable = 8;
		public static final int SlidingMenu_shadowWidth = 9;
		/**
		  whether the fade is enabled.
		 */
		public static final int SlidingMenu_fadeEnabled = 10;
		public static final int SlidingMenu_fadeDegree = 11;
		/**
		  whether the selector image is enabled.
		 */
		public static final int SlidingMenu_selectorEnabled = 12;
		public static final int SlidingMenu_selectorDrawable = 13;
		public static final int[] Panel = {
			2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 2130772149, 2130772150, 2130772151
		};
		/**
		  The duration of open/close animation.
		 */
		public static final int Panel_animationDuration = 0;
		/**
		  The position of the panel.
		 */
		public static final int Panel_position = 1;
		/**
		  ID for the handle View.
		 */
		public static final int Panel_handle = 2;
		/**
		  ID for the content View.
		 */
		public static final int Panel_content = 3;
		/**
		  Enables or disables "linear flying" mode.
		 */
		public static final int Panel_linearFlying = 4;
		/**
		  The relative portion of the container occupied by the content.
		 */
		public static final int Panel_weight = 5;
		/**
		  A drawable to use for the handle when the panel is open.
		 */
		public static final int Panel_openedHandle = 6;
		/**
		  A drawable to use for the handle when the panel is closed.
		 */
		public static final int Panel_closedHandle = 7;
		public static final int[] FlowLayout = {
			16842927
		};
		public static final int FlowLayout_android_gravity = 0;
		public static final int[] FlowLayout_Layout = {
			16842931
		};
		public static final int FlowLayout_Layout_android_layout_gravity = 0;
		public static final int[] FoldingMenu = {
			2130772037
		};
		public static final int FoldingMenu_foldNumber = 0;
		public static final int[] FixedUnderlinePageIndicator = {
			16842964, 2130772043, 2130772044, 2130772045, 2130772046
		};
		public static final int FixedUnderlinePageIndicator_android_background = 0;
		public static final int FixedUnderlinePageIndicator_fades = 1;
		public static final int FixedUnderlinePageIndicator_fadeDelay = 2;
		public static final int FixedUnderlinePageIndicator_fadeLength = 3;
		public static final int FixedUnderlinePageIndicator_selectColor = 4;
		public static final int[] FloatingActionButton = {
			2130772161, 2130772162, 2130772163, 2130772164
		};
		
		public static final int FloatingActionButton_fab_colorNormal = 1;
		public static final int FloatingActionButton_fab_colorPressed = 0;
		public static final int FloatingActionButton_fab_shadow = 2;
		public static final int FloatingActionButton_fab_type = 3;
		public static final int GifView_bg = 0;
		public static final int GifView_rotate = 1;
		public static final int[] GifView = {
			2130771968, 2130771969
		};
		public static final int[] SlidingLayer = {
			2130772140, 2130772141, 2130772142, 2130772143
		};
		/**
		  Drawable representing shadow.
		 */
		public static final int SlidingLayer_shadow_drawable = 0;
		/**
		  Width of shadow.
		 */
		public static final int SlidingLayer_shadow_width = 1;
		/**
		  If true, close on tap is enabled.
		 */
		public static final int SlidingLayer_close_on_tapEnabled = 2;
		/**
		  The side of the screen the layer sticks to.
		 */
		public static final int SlidingLayer_stickTo = 3;
		public static final int[] RatioLinearLayout = {
			2130771972, 2130771973, 2130771974
		};
		public static final int RatioLinearLayout_awidth = 0;
		public static final int RatioLinearLayout_aheight = 1;
		public static final int RatioLinearLayout_acalcheight = 2;
		public static final int[] RippleView = {
			2130772152, 2130772153, 2130772154, 2130772155,
			2130772156, 2130772157, 2130772158, 2130772159,
			2130772160
		};
		/**
		  the alpha of the rippleview's background.
		 */
		public static final int RippleView_rv_alpha = 0;
		/**
		  The frame rate of the ripple animation.
		 */
		public static final int RippleView_rv_framerate = 1;
		/**
		  The duration of the ripple animation.
		 */
		public static final int RippleView_rv_rippleDuration = 2;
		/**
		  The duration of the zoom animation.
		 */
		public static final int RippleView_rv_zoomDuration = 3;
		/**
		  The ripple's color.
		 */
		public static final int RippleView_rv_color = 4;
		/**
		  Whether the ripple starts from the center of the view.
		 */
		public static final int RippleView_rv_centered = 5;
		public static final int RippleView_rv_type = 6;
		public static final int RippleView_rv_ripplePadding = 7;
		/**
		  Whether enable the zoom animation.
		 */
		public static final int RippleView_rv_zoom = 8;
		public static final int[] PullToRefresh = {
			2130772111, 2130772112, 2130772113, 2130772114,
			2130772115, 2130772116, 2130772117, 2130772118,
			2130772119, 2130772120, 2130772121, 2130772122,
			2130772123, 2130772124, 2130772125, 2130772126,
			2130772127, 2130772128, 2130772129
		};
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int[] SwipeListView = {
			2130772130, 2130772131, 2130772132, 2130772133,
			2130772134, 2130772135, 2130772136, 2130772137,
			2130772138, 2130772139
		};
		public static final int SwipeListView_swipeOpenOnLongPress = 0;
		public static final int SwipeListView_swipeAnimationTime = 1;
		public static final int SwipeListView_swipeOffsetLeft = 2;
		public static final int SwipeListView_swipeOffsetRight = 3;
		public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
		public static final int SwipeListView_swipeFrontView = 5;
		public static final int SwipeListView_swipeBackView = 6;
		public static final int SwipeListView_swipeMode = 7;
		public static final int SwipeListView_swipeActionLeft = 8;
		public static final int SwipeListView_swipeActionRight = 9;
		public static final int[] ViewPagerIndicator = {
			2130771993, 2130772038, 2130772039, 2130772040,
			2130772041, 2130772042
		};
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	};
}
