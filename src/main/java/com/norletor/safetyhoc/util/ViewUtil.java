/*
 * Loads custom fonts from the app's assets through NorletorApp.CONTEXT, which must be set before
 * any call. Every method creates a new Typeface from its asset path on each call, and nothing is
 * cached, so callers that reuse a font should keep the returned object.
 */
package com.norletor.safetyhoc.util;

import android.graphics.Typeface;

import com.norletor.safetyhoc.NorletorApp;

public class ViewUtil {

    /**
     * Paths are relative to the assets folder and must match the file names there exactly,
     * including case.
     */
    public static final String pathBellMtRegular = "BELL MT/BELLI.TTF";
    public static final String pathFormataRegular = "Formata-Light.ttf";
    public static final String pathGilb = "GILB____.TTF";
    public static final String pathMontserratRegular = "MONTSERRAT/Montserrat-Regular.otf";
    public static final String pathMontserratLight = "MONTSERRAT/Montserrat-Light.otf";
    public static final String pathMontserratBold = "MONTSERRAT/Montserrat-Bold.otf";
    public static final String pathMontserratUltraLight = "MONTSERRAT/Montserrat-UltraLight.otf";

    public static Typeface BellMtRegular() {
        return Typeface.createFromAsset(NorletorApp.CONTEXT.getAssets(), pathBellMtRegular);
    }

    public static Typeface MonthserratRegular() {
        return Typeface.createFromAsset(NorletorApp.CONTEXT.getAssets(), pathMontserratRegular);
    }

    public static Typeface Monthserrat(int identify_monthserrat) {
        Typeface font_monthserrat;
        // Index 0 gives regular, 1 light, 2 bold and 3 ultra light; any other value falls back to
        // regular, so Monthserrat(0) matches MonthserratRegular().
        switch (identify_monthserrat) {
            case 0:
                font_monthserrat = Typeface.createFromAsset(NorletorApp.CONTEXT.getAssets(), pathMontserratRegular);
                break;
            case 1:
                font_monthserrat = Typeface.createFromAsset(NorletorApp.CONTEXT.getAssets(), pathMontserratLight);
                break;
            case 2:
                font_monthserrat = Typeface.createFromAsset(NorletorApp.CONTEXT.getAssets(), pathMontserratBold);
                break;
            case 3:
                font_monthserrat = Typeface.createFromAsset(NorletorApp.CONTEXT.getAssets(), pathMontserratUltraLight);
                break;
            default:
                font_monthserrat = Typeface.createFromAsset(NorletorApp.CONTEXT.getAssets(), pathMontserratRegular);
                break;
        }
        return font_monthserrat;
    }

    public static Typeface FormataRegular() {
        return Typeface.createFromAsset(NorletorApp.CONTEXT.getAssets(), pathFormataRegular);
    }

    public static Typeface GilbRegular() {
        return Typeface.createFromAsset(NorletorApp.CONTEXT.getAssets(), pathGilb);
    }
}
