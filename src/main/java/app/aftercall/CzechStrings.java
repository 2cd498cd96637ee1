package app.aftercall;

/** Czech strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class CzechStrings extends LocalizedStrings.BaseStrings {
}
