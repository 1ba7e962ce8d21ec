package utils.wbAtUtils;

public class WbAtInfo
{
    //@的人所在位置
    public int beginIndex;
    //@的人的名字 @张三
    public String atName = "";
    //@的人的uid
    public long atUid;
}
