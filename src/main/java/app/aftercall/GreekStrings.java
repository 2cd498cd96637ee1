package app.aftercall;

/** Greek strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class GreekStrings extends LocalizedStrings.BaseStrings {
}
