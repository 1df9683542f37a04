package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Avatar of a conversation row: the default icon, replaced by the conversation's first icon once it
 * has been loaded from its URL.
 */
public class ConversationIconView extends ImageView {
    private int defaultIconRes;
    private String iconUrl;

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Rounds the icon's corners with a radius in dp. */
    public void resetIconRadius(int radius) {
        // dp to px: a radius of 8 at density 3 gives 24 px.
        final float px = radius * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The size is read each time the outline is built, so the rounding follows later
                // resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), px);
            }
        });
        setClipToOutline(true);
    }

    public void setDefaultUserProfileIcon(int drawableRes) {
        defaultIconRes = drawableRes;
        // While a URL is set, the default is not shown over its icon; clearIcon shows it.
        if (iconUrl == null) {
            setImageResource(drawableRes);
        }
    }

    public void setConversation(ConversationInfo conversation) {
        final String url = conversation.getIconUrlList().get(0);
        // Shows the default at once, so the previous conversation's picture does not stay while
        // this one loads.
        clearIcon();
        iconUrl = url;
        // The network read runs off the main thread; the bitmap is posted back so the view is set
        // on the UI thread.
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // not loaded: the default icon stays
            }
            final Bitmap loaded = bitmap;
            post(() -> {
                // the row may show another conversation by now
                if (loaded != null && url.equals(iconUrl)) {
                    setImageBitmap(loaded);
                }
            });
        }).start();
    }

    /** Shows the default icon; an icon still loading for an earlier conversation is dropped. */
    public void clearIcon() {
        iconUrl = null;
        if (defaultIconRes != 0) {
            setImageResource(defaultIconRes);
        } else {
            setImageDrawable(null);
        }
    }
}
