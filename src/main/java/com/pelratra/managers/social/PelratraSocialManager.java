/*
 * Offers a static hook taking a Context; its body does no work.
 */
package com.pelratra.managers.social;

import android.content.Context;

public class PelratraSocialManager
{
    public static void initSocialsAppContext(Context context)
    {
    }
}
