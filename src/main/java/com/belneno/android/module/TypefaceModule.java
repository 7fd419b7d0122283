/*
 * Supplies one shared TypefaceManager to custom text views, buttons, an edit text, a span and an
 * image view, which Dagger 1 may inject because they are listed in injects. Since the module is
 * complete and has no includes, any field those classes inject must be bound here.
 */
package com.belneno.android.module;

import com.belneno.android.ui.widget.event.DelayAutoCompleteTextView;
import com.belneno.android.ui.widget.image.MealImageView;
import com.belneno.android.ui.widget.typeface.AutoFitTypefaceTextView;
import com.belneno.android.ui.widget.typeface.CustomTypefaceSpan;
import com.belneno.android.ui.widget.typeface.ResizableTextView;
import com.belneno.android.ui.widget.typeface.TypefaceButton;
import com.belneno.android.ui.widget.typeface.TypefaceCompatButton;
import com.belneno.android.ui.widget.typeface.TypefaceDetailsCompatButton;
import com.belneno.android.ui.widget.typeface.TypefaceEditText;
import com.belneno.android.ui.widget.typeface.TypefaceRadioButton;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;
import com.belneno.android.util.typeface.TypefaceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        library = true,
        complete = true,

        injects = {
                TypefaceButton.class,
                TypefaceRadioButton.class,
                TypefaceEditText.class,
                TypefaceTextView.class,
                ResizableTextView.class,
                MealImageView.class,
                CustomTypefaceSpan.class,
                TypefaceCompatButton.class,
                TypefaceDetailsCompatButton.class,
                DelayAutoCompleteTextView.class, AutoFitTypefaceTextView.class
        }
)
public class TypefaceModule {

    // Singleton, so all listed classes injected from the same graph share one TypefaceManager;
    // each new graph creates its own.
    @Provides @Singleton TypefaceManager providesTypefaceManager() {
        return new TypefaceManager();
    }
}
