package app.aftercall;

/** Japanese strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class CallerIdStrings2 extends LocalizedStrings.BaseStrings {
}
