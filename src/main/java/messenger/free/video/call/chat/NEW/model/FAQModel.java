/*
 * Holds one question-and-answer pair, a header and its content, filled either by the two-argument
 * constructor or by setters after the empty one.
 */
package messenger.free.video.call.chat.NEW.model;

public class FAQModel {
    private String faq_header;
    private String faq_content;

    /**
     * Leaves both fields null until the setters run.
     */
    public FAQModel(){

    }
    public FAQModel(String faq_header, String faq_content) {
        this.faq_header = faq_header;
        this.faq_content = faq_content;
    }

    public String getFaq_header() {
        return faq_header;
    }

    public void setFaq_header(String faq_header) {
        this.faq_header = faq_header;
    }

    public String getFaq_content() {
        return faq_content;
    }

    public void setFaq_content(String faq_content) {
        this.faq_content = faq_content;
    }
}
