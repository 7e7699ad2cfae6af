/*
 * Checked exception that carries a numeric status and a description. Its message is the toString
 * text, so status 3 with desc "x" reads TslTaskException{status_code=3, desc='x'}.
 */
package thwy.cust.android.tsl.bean;

public class TslTaskException extends Exception {
	private static final long serialVersionUID = 9106188399276740144L;

	public TslTaskException(int status, String desc){
        this.status = status;
        this.desc = desc;
    }

    public int status;
    public String desc;

    /**
     * Delegating to toString means logs and stack traces show the status and desc rather than a
     * null message.
     */
    @Override
    public String getMessage(){
        return toString();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TslTaskException{");
        sb.append("status_code=").append(status);
        sb.append(", desc='").append(desc).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
