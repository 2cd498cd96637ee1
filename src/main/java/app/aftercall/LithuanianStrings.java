package app.aftercall;

/** Lithuanian strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class LithuanianStrings extends LocalizedStrings.BaseStrings {
}
