/*
 * Prints each reported url to standard output, followed by an empty line.
 */
package FentaVik;

public class ReportQvodTest implements JReportQvodUrl{

    @Override
    public void reportQvodUrl(Object sender, String url) {
        System.out.println("Qvod地址："+url+"\n");
    }
    
}
