/*
 * Robolectric tests for five list adapters. Each test builds an adapter, gives it generated items,
 * and attaches it to a RecyclerView laid out at a fixed size so that every row gets bound. It then
 * checks the bound rows' views and what the adapter's listener reports. Reported values go into
 * the reported list, which JUnit creates afresh for each test along with the instance.
 */
package com.calvetec.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.battery.R;
import com.calvetec.model.ListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
	/**
	 * The Robolectric application serves as the context for every adapter and list in these tests.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private final List<Integer> reported = new ArrayList<>();

	/**
	 * Measures and lays out the list with exact specs. A RecyclerView with no window creates
	 * children only during such a pass, so without it getChildAt would return null. At 4000 pixels
	 * tall there is room for every row used here.
	 */
	private RecyclerView show(RecyclerView.Adapter adapter) {
		RecyclerView list = new RecyclerView(context);
		list.setLayoutManager(new LinearLayoutManager(context));
		list.setAdapter(adapter);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list;
	}

	/**
	 * Each item gets its own opaque colour, 0xFF000000 plus its index (item 2 gets 0xFF000002),
	 * and a label "Item 0" onward, so rows can be told apart by icon object or by text.
	 */
	private List<ListItem> items(int count) {
		List<ListItem> items = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			ListItem item = new ListItem();
			item.icon = new ColorDrawable(0xFF000000 + i);
			item.label = "Item " + i;
			items.add(item);
		}
		return items;
	}

	@Test
	public void animatedItemsSlideByTheDistanceAndTheListenerHearsOnce() {
		// 60 is the slide distance, and each row is expected to end translated to -60 on X.
		AnimatedAdapter adapter = new AnimatedAdapter(context, 60);
		adapter.setItems(items(5));
		// The listener adds one entry per call, so the list's size counts how many times it was
		// heard.
		adapter.setItemListener(() -> reported.add(1));
		RecyclerView list = show(adapter);

		adapter.startAnimations();
		// Advancing the paused main looper by one second runs the animations to their end. For all
		// five rows together the listener must then have fired exactly once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		for (int i = 0; i < 5; i++) {
			assertEquals(-60f, list.getChildAt(i).getTranslationX(), 0.01f);
		}
		assertEquals(1, reported.size());
	}

	@Test
	public void checkableRowsStartCheckedAndKeepAnUncheck() {
		CheckableAdapter adapter = new CheckableAdapter(context);
		adapter.setItems(items(3));
		List<Boolean> states = new ArrayList<>();
		// Each callback records both the row position and the new checked state.
		adapter.setListener((position, checked) -> {
			reported.add(position);
			states.add(checked);
		});
		RecyclerView list = show(adapter);
		for (int i = 0; i < 3; i++) {
			assertTrue(((CheckBox) list.getChildAt(i).findViewById(R.id.checkable_check_box)).isChecked());
		}

		// Tapping the second row's checkbox should uncheck it and report position 1 with false.
		list.getChildAt(1).findViewById(R.id.checkable_check_box).performClick();
		// Rebinding every row and laying out again shows the uncheck is held by the adapter, not
		// only by the CheckBox view that happened to be reused.
		adapter.notifyDataSetChanged();
		list.layout(0, 0, 480, 4000);

		assertEquals(1, (int) reported.get(0));
		assertFalse(states.get(0));
		assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.checkable_check_box)).isChecked());
		assertEquals("Item 1", ((TextView) list.getChildAt(1).findViewById(R.id.checkable_title)).getText().toString());
	}

	@Test
	public void menuShowsFourTitlesAndReportsTheTappedRow() {
		MenuAdapter adapter = new MenuAdapter(context);
		// The menu adapter is given no items; its four rows come from the adapter itself.
		adapter.setListener(reported::add);
		RecyclerView list = show(adapter);

		assertEquals(4, list.getChildCount());
		assertEquals(context.getString(R.string.menu_title_fourth),
				((TextView) list.getChildAt(3).findViewById(R.id.menu_title)).getText().toString());
		// The click goes to the row's menu_ripple view, and the tapped row's position, 2, is what
		// gets reported.
		list.getChildAt(2).findViewById(R.id.menu_ripple).performClick();

		assertEquals(2, (int) reported.get(0));
	}

	@Test
	public void roundedCardsShowTheirTextsAndAnImageCutByTheRadius() {
		RoundedImageAdapter adapter = new RoundedImageAdapter(context);
		adapter.setListener(reported::add);
		RecyclerView list = show(adapter);
		// The width of the undecoded source drawable is the reference for the cut.
		int sourceWidth = BitmapFactory.decodeResource(context.getResources(), R.drawable.rounded_image_third).getWidth();
		int radius = context.getResources().getDimensionPixelOffset(R.dimen.rounded_corner_radius);

		View card = list.getChildAt(2);
		// The string array holds the card's title, subtitle and button text in that order.
		String[] texts = context.getResources().getStringArray(R.array.rounded_texts_third);
		assertEquals(texts[0], ((TextView) card.findViewById(R.id.rounded_title)).getText().toString());
		assertEquals(texts[1], ((TextView) card.findViewById(R.id.rounded_subtitle)).getText().toString());
		assertEquals(texts[2], ((Button) card.findViewById(R.id.rounded_button)).getText().toString());
		BitmapDrawable image = (BitmapDrawable) ((ImageView) card.findViewById(R.id.rounded_image)).getDrawable();
		// The shown bitmap must be narrower than the source by exactly the corner radius; a 300
		// pixel source with a 20 pixel radius would give 280.
		assertEquals(sourceWidth - radius, image.getBitmap().getWidth());
		card.findViewById(R.id.rounded_ripple).performClick();

		assertEquals(2, (int) reported.get(0));
	}

	@Test
	public void simpleListShowsOneIconPerItem() {
		SimpleAdapter adapter = new SimpleAdapter(context);
		List<ListItem> items = items(3);
		adapter.setItems(items);
		RecyclerView list = show(adapter);

		assertEquals(3, list.getChildCount());
		for (int i = 0; i < 3; i++) {
			// assertSame requires the item's own drawable object to be the icon's background.
			assertSame(items.get(i).icon, list.getChildAt(i).findViewById(R.id.simple_icon).getBackground());
		}
	}
}
