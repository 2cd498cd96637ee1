package com.calldorado.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reply object: feedback questions to put to the user. */
public class Feedback {
    private final List<Object> questions = new ArrayList<>();

    public List<Object> getQuestions() { return questions; }

    public static Feedback fromJson(JSONObject o) {
        Feedback f = new Feedback();
        JSONArray a = o.optJSONArray("questions");
        for (int i = 0; a != null && i < a.length(); i++) f.questions.add(a.opt(i));
        return f;
    }
}
