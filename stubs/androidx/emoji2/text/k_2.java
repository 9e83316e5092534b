// Stand-in for an emoji2 type that R8 renamed k_2 in the app (unidentified; only its name is
// used, as the type of a constructor parameter of app.analytics.SessionStore).
package androidx.emoji2.text;

/**
 * Unidentified emoji2 type (renamed k_2).
 */
public interface k_2 {
}
