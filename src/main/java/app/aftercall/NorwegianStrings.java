package app.aftercall;

/** Norwegian strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class NorwegianStrings extends LocalizedStrings.BaseStrings {
}
