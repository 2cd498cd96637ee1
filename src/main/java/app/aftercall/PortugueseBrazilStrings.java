package app.aftercall;

/** Portuguese (Brazil) strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class PortugueseBrazilStrings extends LocalizedStrings.BaseStrings {
}
