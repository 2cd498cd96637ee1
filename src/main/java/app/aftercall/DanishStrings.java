package app.aftercall;

/** Danish strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class DanishStrings extends LocalizedStrings.BaseStrings {
}
