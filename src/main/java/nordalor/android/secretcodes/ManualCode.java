/*
 * Plain bean filled through its setters, each field null until set. ManualCodeAdapter shows title,
 * code and description, and Mtype is the value rows are looked up by per brand, such as Nokia or
 * Samsung.
 */
package nordalor.android.secretcodes;

/**
 * One row of tbl_code: the brand type it is listed under, its title, the dial code and what it does.
 */
public class ManualCode {
    private String Mtype;
    private String Title;
    private String Code;
    private String Desc;

    public String getMtype() {
        return Mtype;
    }

    public void setMtype(String mtype) {
        Mtype = mtype;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }
}
