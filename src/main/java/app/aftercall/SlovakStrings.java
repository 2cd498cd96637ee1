package app.aftercall;

/** Slovak strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class SlovakStrings extends LocalizedStrings.BaseStrings {
}
