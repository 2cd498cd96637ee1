package app.aftercall;

/** Hebrew strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class HebrewStrings extends LocalizedStrings.BaseStrings {
}
