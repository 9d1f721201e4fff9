/*
 * Shows one card per entry of iconIds, each with an image and three texts from the matching
 * labelIds string array. Every bind decodes its drawable afresh, masks it to rounded corners and
 * crops the right side so only the left corners stay rounded. RippleClickListener reads listener
 * at tap time, so setListener may come before or after binding.
 */
package com.calvetec.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calvetec.battery.R;

/**
 * 圆角图片卡片的Adapter
 *
 */
public final class RoundedImageAdapter extends RecyclerView.Adapter {
	private Context context;

	private int[] iconIds; //图片列表
	private int cornerRadius; //图片的圆角
	private String[] labels; //标签列表
	private int[] labelIds; //标签ID列表 0-标题 1-内容 2-按钮
	RoundedListener listener; //点击事件监听器

	public RoundedImageAdapter(Context context) {
		iconIds = new int[] { R.drawable.rounded_image_first, R.drawable.rounded_image_second,
				R.drawable.rounded_image_third, R.drawable.rounded_image_fourth };
		// Parallel to iconIds, since bind indexes both by position; each referenced array needs at
		// least three strings.
		labelIds = new int[] { R.array.rounded_texts_first, R.array.rounded_texts_second,
				R.array.rounded_texts_third, R.array.rounded_texts_fourth };
		cornerRadius = 0;

		this.context = context;
		cornerRadius = this.context.getResources().getDimensionPixelOffset(R.dimen.rounded_corner_radius);
		
	}

	@Override
	public final int getItemCount() {
		return iconIds.length;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new RippleViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_rounded_image, parent, false));
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		RippleViewHolder viewHolder = (RippleViewHolder) holder;
		Bitmap src = BitmapFactory.decodeResource(context.getResources(), iconIds[position]);
		int radius = cornerRadius;
		int width = src.getWidth();
		int height = src.getHeight();
		// 画成圆角图片，再截掉右侧一个圆角半径的宽度
		Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dest);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, width, height);
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		// The opaque rounded rectangle is a mask: with SRC_IN the bitmap drawn next keeps pixels
		// only where it was painted, leaving the corners transparent.
		canvas.drawRoundRect(rectF, radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, null, rect, paint);
		src.recycle();
		// Example: a 400 px wide image with a 16 px radius keeps columns 0 to 383, dropping the
		// rounded right corners; radius must stay below the width.
		Bitmap bitmap = Bitmap.createBitmap(dest, 0, 0, width - radius, height);
		viewHolder.icon.setImageBitmap(bitmap);
		labels = context.getResources().getStringArray(labelIds[position]);
		viewHolder.title.setText(labels[0]);
		viewHolder.subtitle.setText(labels[1]);
		viewHolder.button.setText(labels[2]);
		viewHolder.ripple.setRippleListener(new RippleClickListener(this, viewHolder));
	}

	public final void setListener(RoundedListener listener) {
		this.listener = listener;
	}

}
