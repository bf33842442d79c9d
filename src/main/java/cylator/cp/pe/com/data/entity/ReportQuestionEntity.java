/*
 * Plain data holder for a question with its answer, observation, type codes and letter order; it
 * has no Room annotations, unlike FileEntity.
 */
package cylator.cp.pe.com.data.entity;

public class ReportQuestionEntity {

    private String id;
    private String name;
    private String answer;
    private String observation;
    /**
     * type and typeOto are 0 until set, while the String fields start as null.
     */
    private int type;
    private int typeOto;
    private String letterOrder;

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
}
