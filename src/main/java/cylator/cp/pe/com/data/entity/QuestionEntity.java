/*
 * Declares an empty class with no fields, methods or annotations.
 */
package cylator.cp.pe.com.data.entity;

public class QuestionEntity {
}
