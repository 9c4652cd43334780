/*
 * RecyclerView adapter that shows AdModel items as square tiles with a name and a thumbnail, and
 * opens the item's store page when the image is tapped. onCreateViewHolder inflates ad_item into
 * an AdViewHolder, and onBindViewHolder hands it to bindAd. bindAd sizes the tile, sets the name,
 * starts a Glide bitmap load that hides the progress bar when the image arrives, and attaches the
 * click handler. The constructor keeps the given list by reference, so getItemCount reports that
 * list's current size.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.R;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.model.AdModel;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The constructor replaces this empty initial list.
     */
    ArrayList<AdModel> items = new ArrayList<>();

    public AppListAdapter(Context context, ArrayList<AdModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAdViewHolder(parent, viewType);
    }

    public AdViewHolder createAdViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item, parent, false);
        return new AdViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindAd((AdViewHolder) holder, position);
    }

    public void bindAd(final AdViewHolder adViewHolder, final int position) {
        // Marking the holder non-recyclable keeps it from being reused for another position while
        // its image callback is still pending.
        adViewHolder.setIsRecyclable(false);

        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // The tile side is 18% of screen height. For a 1920 px screen, (int)(1920 × 0.18) = (int)
        // 345.6 = 345 px, used for both width and height.
        int size = (int) (screenHeight * 0.18);

        adViewHolder.itemView.getLayoutParams().height = size;
        adViewHolder.itemView.getLayoutParams().width = size;

        adViewHolder.appName.setText(items.get(position).getName());
        // Selection is what lets a TextView with marquee ellipsizing scroll long names.
        adViewHolder.appName.setSelected(true);

        Glide
                .with(context)
                .asBitmap()
                .load(items.get(position).getThumbImage())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        adViewHolder.progressBar.setVisibility(View.GONE);
                        adViewHolder.adImage.setImageBitmap(bitmap);

                    }
                });

        adViewHolder.adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Tries the market: scheme first, which needs an installed app to handle it.
                    // In both URIs, getLink supplies the id query value.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + items.get(position).getLink())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    // No Play Store app installed; fall back to the web listing.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + items.get(position).getLink())));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the three child views, looked up once for each inflated row.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        ImageView adImage;
        TextView appName;


        public AdViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            adImage = itemView.findViewById(R.id.iv_ad_image);
            appName = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
