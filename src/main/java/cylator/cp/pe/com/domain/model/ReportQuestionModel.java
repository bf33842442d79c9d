package cylator.cp.pe.com.domain.model;

import java.io.Serializable;

public class ReportQuestionModel implements Serializable {

    /**
     * Answer codes: "S" for secure, "I" for insecure, "N" for does not apply.
     */
    public static final String ANSWER_RESULT_SECURE = "S";
    public static final String ANSWER_RESULT_INSECURE = "I";
    public static final String ANSWER_RESULT_DOES_NOT_APPLY = "N";
    /**
     * A text marker used instead of a Java null, so an unanswered row still holds a non-null
     * string that can be compared with equals.
     */
    public static final String ANSWER_RESULT_NULL = "NULL_VALUE";
    /**
     * Report-type codes; ReportOtoModel.mTypeOto uses -1 when neither of these has been set.
     */
    public static final int TYPE_OTO_MINE = 1;
    public static final int TYPE_OTO_SURFACE = 2;
    /**
     * Row-kind codes kept in type: 10 general title, 11 title, 12 question, 13 footer.
     */
    public static final int TYPE_TITLE_GENERAL = 10;
    public static final int TYPE_TITLE = 11;
    public static final int TYPE_QUESTION = 12;
    public static final int TYPE_FOOTER = 13;
    /**
     * The empty-string default that the three-argument constructor gives to observation and
     * temporalObservation.
     */
    public static final String GENERAL_DATA = "";
    private String id;
    private String name;
    private String answer;
    private String observation;
    private String temporalObservation;
    private int type;
    private int typeOto;
    private String letterOrder;
    private int headerNumber;

    /**
     * Sets only the answer marker, so observation and temporalObservation stay null and typeOto
     * stays 0. The other constructor sets them to "" and -1 instead.
     */
    public ReportQuestionModel() {
        answer = ANSWER_RESULT_NULL;
    }

    /**
     * Builds a row ready for display: the answer is the NULL_VALUE marker, typeOto is -1 (neither
     * report type), and both observation fields are "".
     */
    public ReportQuestionModel(String id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
        answer = ANSWER_RESULT_NULL;
        typeOto = -1;
        observation = GENERAL_DATA;
        temporalObservation = GENERAL_DATA;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getObservation() {
        return observation;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeOto() {
        return typeOto;
    }

    public void setTypeOto(int typeOto) {
        this.typeOto = typeOto;
    }

    public String getLetterOrder() {
        return letterOrder;
    }

    public void setLetterOrder(String letterOrder) {
        this.letterOrder = letterOrder;
    }

    public int getHeaderNumber() {
        return headerNumber;
    }

    public void setHeaderNumber(int headerNumber) {
        this.headerNumber = headerNumber;
    }

    public String getTemporalObservation() {
        return temporalObservation;
    }

    public void setTemporalObservation(String temporalObservation) {
        this.temporalObservation = temporalObservation;
    }
}
