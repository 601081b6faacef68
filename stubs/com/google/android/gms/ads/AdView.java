// Stand-in for Google's mobile ads SDK, which no registry here serves: the quiz screens only hold
// an AdView field, so it has no members.
package com.google.android.gms.ads;

/**
 * Not a View here, unlike the SDK's AdView.
 */
public class AdView {
}
