/*
 * Registers TypefaceModule with a Dagger 1 graph: one TypefaceManager binding keyed by its bare
 * class name, since the provider has no qualifier. INJECTS lists the widget, span and image-view
 * classes that can be injected from this module. The constructor marks the module complete, so the
 * fields of those classes must be satisfiable from this module's own bindings.
 */
package com.belneno.android.module;

import com.belneno.android.util.typeface.TypefaceManager;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class TypefaceModule$$ModuleAdapter extends ModuleAdapter<TypefaceModule> {
  /**
   * Each entry is "members/" followed by a fully qualified class name, and the list must match the
   * injects list declared on TypefaceModule.
   */
  private static final String[] INJECTS = { "members/com.belneno.android.ui.widget.typeface.TypefaceButton", "members/com.belneno.android.ui.widget.typeface.TypefaceRadioButton", "members/com.belneno.android.ui.widget.typeface.TypefaceEditText", "members/com.belneno.android.ui.widget.typeface.TypefaceTextView", "members/com.belneno.android.ui.widget.typeface.ResizableTextView", "members/com.belneno.android.ui.widget.image.MealImageView", "members/com.belneno.android.ui.widget.typeface.CustomTypefaceSpan", "members/com.belneno.android.ui.widget.typeface.TypefaceCompatButton", "members/com.belneno.android.ui.widget.typeface.TypefaceDetailsCompatButton", "members/com.belneno.android.ui.widget.event.DelayAutoCompleteTextView", "members/com.belneno.android.ui.widget.typeface.AutoFitTypefaceTextView", 
  };

  private static final Class<?>[] STATIC_INJECTIONS = { 
  };

  private static final Class<?>[] INCLUDES = { 
  };

  public TypefaceModule$$ModuleAdapter() {
    // Unlike PreferenceModule, complete is true here, so any dependency not bound in this module
    // is reported when the graph is validated.
    super(TypefaceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public TypefaceModule newModule() {
    return new TypefaceModule();
  }

  @Override public void getBindings(BindingsGroup map, TypefaceModule module) {
    map.contributeProvidesBinding("com.belneno.android.util.typeface.TypefaceManager", new ProvidesTypefaceManagerProvidesAdapter(module));
  }

  /**
   * Provides {@link com.belneno.android.util.typeface.TypefaceManager} instances.<br>
   * <p><b>Singleton, Library</b>
   */
  public static final class ProvidesTypefaceManagerProvidesAdapter extends ProvidesBinding<TypefaceManager>
      implements Provider<TypefaceManager> {
    private final TypefaceModule module;

    public ProvidesTypefaceManagerProvidesAdapter(TypefaceModule module) {
      // The singleton flag is true, so one TypefaceManager is created per graph and shared by
      // every injected widget.
      super("com.belneno.android.util.typeface.TypefaceManager", true, "com.belneno.android.module.TypefaceModule", "providesTypefaceManager");
      this.module = module;
      setLibrary(true);
    }

    /**
     * There is no attach or getDependencies override because the provider method takes no
     * parameters.
     */
    @Override public TypefaceManager get() {
      return module.providesTypefaceManager();
    }
  }
}
