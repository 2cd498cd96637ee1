package app.aftercall;

/** Bulgarian strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class DialogMessages extends LocalizedStrings.BaseStrings {
}
