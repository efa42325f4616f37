/* Part of the sign-in stand-in (sign-in services are not rebuilt here): the answer of a sign-in
 * or confirm dialog. */
package services;

public interface ResultCallback {
    void onResult(boolean agreed);
}
