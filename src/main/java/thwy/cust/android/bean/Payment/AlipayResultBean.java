/*
 * Takes only the resultStatus value out of the raw answer at construction and ignores the other
 * parts.
 */
package thwy.cust.android.bean.Payment;

/**
 * What PayTask.pay answers: resultStatus={9000};memo={..};result={..}.
 */
public class AlipayResultBean {
    private String resultStatus = "";

    public AlipayResultBean(String rawResult) {
        if (rawResult == null) return;
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                // For the part resultStatus={9000}, dropping the 14-character prefix and the
                // closing brace leaves 9000; null input, or no matching part, keeps the empty
                // string.
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
