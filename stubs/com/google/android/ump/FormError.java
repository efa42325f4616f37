/* Stand-in for the consent SDK (not rebuilt here): an error of the consent form. */
package com.google.android.ump;

public class FormError {
}
