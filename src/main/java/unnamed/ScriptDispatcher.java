package unnamed;

final class ScriptDispatcher implements ValueListener {
    private PackageTask host;
    private final TextArea cs, cs2;

    ScriptDispatcher(final PackageTask host, final TextArea sender, final TextArea sen)
    {
        this.host = host;
        cs = sender;
        cs2 = sen;
    }

    // Fills the header and the script of the preset chosen by index into the host and both senders.
    public final void onValue(final int selectedIndex)
    {
        switch (selectedIndex)
        {
            case 0: {
                cs.send("");
                PackageTask.applyHeader(host, "");
                PackageTask.applyScript(host, "");
                cs2.send("");
                break;
            }
            case 1: {
                cs.send("map move blue 500");
                PackageTask.applyHeader(host, "map move blue 500");
                PackageTask.applyScript(host, "npc 1003 2\ny" +
                        "|t l 8001|t l 8011|t l 8057|t l 8045|t l 8057|t l 8042|t l 8002|t l 5001|t l 6002|t l 8042|t l 8003|t l 8003|t l 8013|t l 8003|t l 8058|t l 8042|t l 8003|t l 8033|t l 8013|t l 8003|t l 8042|t l 8002|t l 8012|t l 8002|t l 8002|t l 8042|t l 8003|t l 8033|t l 8013|t l 8003|t l 8059|t l 8042|t l 8001|t l 8042|" +
                        "npc 1000 0" +
                        "\n1|||||||||||||||||||||||||||||||||");
                cs2.send("npc 1003 2\ny" + "|t l 8001|t l 8011|t l 8057|t l 8045|t l 8057|t l 8042|t l 8002|t l 5001|t l 6002|t l 8042|t l 8003|t l 8003|t l 8013|t l 8003|t l 8058|t l 8042|t l 8003|t l 8033|t l 8013|t l 8003|t l 8042|t l 8002|t l 8012|t l 8002|t l 8002|t l 8042|t l 8003|t l 8033|t l 8013|t l 8003|t l 8059|t l 8042|t l 8001|t l 8042|npc 1000 0" + "\n1|||||||||||||||||||||||||||||||||");
                break;
            }
            case 2: {
                cs.send("map move hjjd 800");
                PackageTask.applyHeader(host, "map move hjjd 800");
                PackageTask.applyScript(host, "");
                cs2.send("");
                break;
            }
            case 3: {
                cs.send("map move blue 500|");
                PackageTask.applyHeader(host, "map move blue 500|");
                PackageTask.applyScript(host, "npc 1000 q0\n1" +
                        "\nnpc 1000 q0\n1");
                cs2.send("npc 1000 q0\n1" +
                        "\nnpc 1000 q0\n1");
                break;
            }
            case 4: {
                cs.send("map move blue 500|");
                PackageTask.applyHeader(host, "map move blue 500|");
                PackageTask.applyScript(host, "npc 1000 q1\n1"
                        + "\nnpc 1000 q1\n1");
                cs2.send("npc 1000 q1\n1"
                        + "\nnpc 1000 q1\n1");
                break;
            }
            case 5: {
                cs.send("map move hjjd 553|7 11代码y前面的0代表第一位可以改");
                PackageTask.applyHeader(host, "map move hjjd 553|7 11代码y前面的0代表第一位可以改");
                PackageTask.applyScript(host, "npc 1000 1\n材料\n0\ny");
                cs2.send("npc 1000 1\n材料\n0\ny");
                break;
            }
            case 6: {
                cs.send("map move fb40 103|7 11四十级副本队长任务请配合队员任务");
                PackageTask.applyHeader(host, "map move fb40 103|7 11四十级副本队长任务请配合队员任务");
                PackageTask.applyScript(host, "npc 1000 0|yes|act_end|||||"
                        + "npc 1000 h|||||||||||||||act_end|||||t l 12009|act_end|||||"
                        + "npc 1000 h||||||||||||||||act_end||||||t l 8008|act_end|||||t l 12008|act_end|||||"
                        + "npc 1000 h||||||||||||||||||act_end|||||t l 12001|act_end|||||"
                        + "npc 1000 h|||||||||||||||||||act_end|||||t l 12003|act_end|||||"
                        + "npc 1000 h|||||||||||||||||||||act_end||||||t l 6002|act_end|||||"
                        + "npc 1000 h||||||||||||||||||||act_end|||||t l 5008|act_end||||||t l 12005|act_end||||||t l 12001|"
                        + "npc 1000 1|7 11副本任务已重置|||||"
                );

                cs2.send("npc 1000 0|yes|act_end|||||"
                        + "npc 1000 h|||||||||||||||act_end|||||t l 12009|act_end|||||"
                        + "npc 1000 h||||||||||||||||act_end||||||t l 8008|act_end|||||t l 12008|act_end|||||"
                        + "npc 1000 h||||||||||||||||||act_end|||||t l 12001|act_end|||||"
                        + "npc 1000 h|||||||||||||||||||act_end|||||t l 12003|act_end|||||"
                        + "npc 1000 h|||||||||||||||||||||act_end||||||t l 6002|act_end|||||"
                        + "npc 1000 h||||||||||||||||||||act_end|||||t l 5008|act_end||||||t l 12005|act_end||||||t l 12001|"
                        + "npc 1000 1|7 11副本任务已重置|||||"
                );
                break;
            }
            case 7: {
                cs.send("map move hjjd 552|7 11周日复得任务");
                PackageTask.applyHeader(host, "map move hjjd 552|7 11周日复得任务");
                PackageTask.applyScript(host,
                        "npc 1000 q7|1|t l 5001|t l 12005"
                                + "|npc 1000 q7|1|t l 8001|t l 12001|t l 5001|kill|||||||||||||||||t l 6001|t l 8001|t l 12005"
                                + "|npc 1000 q7|1|t l 8001|npc 1004 q0|1|npc 1002 q3|1|t l 6001"
                                + "|npc 1000 q7|1|t l 5001|npc 1002 q3|1|t l 12005"
                                + "|npc 1000 q7|1|7 11周日任务已完成||||||||||||||||||||||||||||||"
                );

                cs2.send("npc 1000 q7|1|t l 5001|t l 12005"
                        + "|npc 1000 q7|1|t l 8001|t l 12001|t l 5001|kill|||||||||||||||||t l 6001|t l 8001|t l 12005"
                        + "|npc 1000 q7|1|t l 8001|npc 1004 q0|1|npc 1002 q3|1|t l 6001"
                        + "|npc 1000 q7|1|t l 5001|npc 1002 q3|1|t l 12005"
                        + "|npc 1000 q7|1|7 11周日任务已完成||||||||||||||||||||||||||||||"
                );
                break;
            }
            case 8: {
                cs.send("map move hjjd 552|7 11周六重获任务");
                PackageTask.applyHeader(host, "map move hjjd 552|7 11周六重获任务");
                PackageTask.applyScript(host, "npc 1000 q6|1|t l 5001|t l 12001"
                        + "|t l 12001|kill|||||||||||||||||t l 8001|t l 8001|t l 6001"
                        + "|npc 1000 q6|1|t l 5001|npc 1005 q4|1|t l 8005|npc 1001 q1|1|t l 12001"
                        + "|t l 6001|npc 1000 q6|1|t l 5001|npc 1005 q4|1|7 11周六任务已完成||||||||||||||||||||||||||||||||||||||||||||||||||||||");

                cs2.send("npc 1000 q6|1|t l 5001|t l 12001"
                        + "|t l 12001|kill|||||||||||||||||t l 8001|t l 8001|t l 6001"
                        + "|npc 1000 q6|1|t l 5001|npc 1005 q4|1|t l 8005|npc 1001 q1|1|t l 12001"
                        + "|t l 6001|npc 1000 q6|1|t l 5001|npc 1005 q4|1|7 11周六任务已完成||||||||||||||||||||||||||||||||||||||||||||||||||||||");
                break;
            }
            case 9: {
                cs.send("map move hjjd 552|7 11周五净化任务");
                PackageTask.applyHeader(host, "map move hjjd 552|7 11周五净化任务");
                PackageTask.applyScript(host, "npc 1000 q5|1|t l 5002|t l 8004"
                        + "|npc 1000 q4|1|t l 12001|t l 8001|npc 1001 q1|1|t l 12001|t l 12004"
                        + "|npc 1001 q1|1|t l 8001|t l 12005|npc 1000 q6|1|t l 8001|t l 12004"
                        + "|npc 1001 q1|1|t l 8001|t l 12003|t l 8004|kill|||||||||t l 12001|t l 8002|t l 8004"
                        + "|npc 1000 q4|1|7 11周五任务已完成！|||||||||||||||||||||||||||||||||||||||||||||||||||||||");

                cs2.send("npc 1000 q5|1|t l 5002|t l 8004"
                        + "|npc 1000 q4|1|t l 12001|t l 8001|npc 1001 q1|1|t l 12001|t l 12004"
                        + "|npc 1001 q1|1|t l 8001|t l 12005|npc 1000 q6|1|t l 8001|t l 12004"
                        + "|npc 1001 q1|1|t l 8001|t l 12003|t l 8004|kill|||||||||t l 12001|t l 8002|t l 8004"
                        + "|npc 1000 q4|1|7 11周五任务已完成！|||||||||||||||||||||||||||||||||||||||||||||||||||||||");
                break;
            }
            case 10: {
                cs.send("7 11龙塔挑战难度较高，本封包非所有人能够使用！");
                PackageTask.applyHeader(host, "7 11龙塔挑战难度较高，本封包非所有人能够使用！");
                PackageTask.applyScript(host, "map move hjjd 553|npc 1000 0|y|yes||act_end||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h|||||||||||||||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||7 11现在已到20关，封包速度开始调慢！|npc 1000 h|||||||||||||||||||||||||npc 1000 h|||||||||||||||||||||||||||||||npc 1000 h||||||||||||||||||||||||||||||npc 1000 h||||||||||||||||||||||||||||||||||||||||||||||||||||||npc 1000 h||||||||||||||||||||||||||||||||||||||||||||||||||||||npc 1000 h||||||||||||||||||||||||||||||||||||||||||||||||||||||7 11任务完成，准备重设龙塔任务！|t l 6001|y|npc 1000 3|");
                cs2.send("map move hjjd 553|npc 1000 0|y|yes||act_end||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h|||||||||||||||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||npc 1000 h||||||||||||||||7 11现在已到20关，封包速度开始调慢！|npc 1000 h|||||||||||||||||||||||||npc 1000 h|||||||||||||||||||||||||||||||npc 1000 h||||||||||||||||||||||||||||||npc 1000 h||||||||||||||||||||||||||||||||||||||||||||||||||||||npc 1000 h||||||||||||||||||||||||||||||||||||||||||||||||||||||npc 1000 h||||||||||||||||||||||||||||||||||||||||||||||||||||||7 11任务完成，准备重设龙塔任务！|t l 6001|y|npc 1000 3|");
                break;
            }
            case 11: {
                cs.send("7 11此代码只供队员做副本使用！");
                PackageTask.applyHeader(host, "7 11此代码只供队员做副本使用！");
                PackageTask.applyScript(host, "act_end|||");
                cs2.send("act_end|||");
                break;
            }
            case 12: {
                cs.send("7 11在三个地方打15个怪后存任务物品");
                PackageTask.applyHeader(host, "7 11在三个地方打15个怪后存任务物品");
                PackageTask.applyScript(host, "map move hdzd 206|kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||t l 8001|kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill||||||||||map move hdzd 213||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill||||||||||map move hdzd 101|npc 1002 1|1 2|48|1 2|48|1 2|48|||");

                cs2.send("map move hdzd 206|kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||t l 8001|kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill||||||||||map move hdzd 213||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill|||||||||kill||||||||||map move hdzd 101|npc 1002 1|1 2|48|1 2|48|1 2|48|||");
                break;
            }
            case 13: {
                cs.send("代码y前面的0代表第一位");
                PackageTask.applyHeader(host, "代码y前面的0代表第一位");
                PackageTask.applyScript(host, "npc 1000 2\n0\ny");
                cs2.send("npc 1000 2\n0\ny");
                break;
            }
            case 14: {
                cs.send("灯塔接续主线一");
                PackageTask.applyHeader(host, "灯塔接续主线一");
                PackageTask.applyScript(host, "t l 8001|t l 5001|t l 5001|t l 12002|t l 8003|npc 1000 q1|1|||npc 1000 q2|1|t l 12001|t l 5003|t l 5003|t l 8002|t l 1001|t l 1001|t l 5002|npc 1000 q1|1|t l 6001|t l 1001|t l 1001|t l 12001|t l 6001|t l 6002|t l 8003|npc 1000 q2|||npc 1000 q3|1|t l 12001|npc 1001 q0|t l 8002|t l 8001|npc 1000 h||||||t l 12001|t l 12002|t l 5002|t l 5003|t l 8002|t l 1001|t l 1001|t l 5002|npc 1000 q2|1|||npc 1000 q3|1|t l 6001|t l 1001|t l 1001|t l 12002|t l 6002|t l 6002|t l 8002|t l 5002|t l 12001|npc 1000 q0|t l 8001|t l 6001|t l 12001|t l 5003|t l 5004|t l 8002|t l 1001|t l 1001|t l 5002|npc 1000 q3|||npc 1000 q4|1|t l 6001|t l 1001|t l 1001|t l 12002|t l 6001|t l 6002|t l 12003|t l 12001|npc 1000 h|||||||t l 8001|t l 8001|t l 5003|t l 5004|t l 8002|t l 1001|t l 1001|t l 5002|npc 1000 q4|1||npc 1000 q5|1||npc 1000 q5|t l 6001|t l 1001|t l 1001|t l 12002|t l 6002|t l 6002|t l 8001|t l 8001|kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||t l 12001|t l 12002|t l 5003|t l 5004|t l 8002|t l 1001|t l 1001|t l 5002|npc 1000 q5|1|||||7 11洛克主线已经完成||||||||||||||||||");

                cs2.send("t l 8001|t l 5001|t l 5001|t l 12002|t l 8003|npc 1000 q1|1|||npc 1000 q2|1|t l 12001|t l 5003|t l 5003|t l 8002|t l 1001|t l 1001|t l 5002|npc 1000 q1|1|t l 6001|t l 1001|t l 1001|t l 12001|t l 6001|t l 6002|t l 8003|npc 1000 q2|||npc 1000 q3|1|t l 12001|npc 1001 q0|t l 8002|t l 8001|npc 1000 h||||||t l 12001|t l 12002|t l 5002|t l 5003|t l 8002|t l 1001|t l 1001|t l 5002|npc 1000 q2|1|||npc 1000 q3|1|t l 6001|t l 1001|t l 1001|t l 12002|t l 6002|t l 6002|t l 8002|t l 5002|t l 12001|npc 1000 q0|t l 8001|t l 6001|t l 12001|t l 5003|t l 5004|t l 8002|t l 1001|t l 1001|t l 5002|npc 1000 q3|||npc 1000 q4|1|t l 6001|t l 1001|t l 1001|t l 12002|t l 6001|t l 6002|t l 12003|t l 12001|npc 1000 h|||||||t l 8001|t l 8001|t l 5003|t l 5004|t l 8002|t l 1001|t l 1001|t l 5002|npc 1000 q4|1||npc 1000 q5|1||npc 1000 q5|t l 6001|t l 1001|t l 1001|t l 12002|t l 6002|t l 6002|t l 8001|t l 8001|kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||t l 12001|t l 12002|t l 5003|t l 5004|t l 8002|t l 1001|t l 1001|t l 5002|npc 1000 q5|1|||||7 11洛克主线已经完成||||||||||||||||||");
                break;
            }
            case 15: {
                cs.send("map move sea 105");
                PackageTask.applyHeader(host, "map move sea 105");
                PackageTask.applyScript(host, "t l 8001|t l 8011||||||t l 6002|npc 1002 q0|1|t l 12011|t l 8001|t l 8002|t l 8012|t l 8011|t l 8001|t l 8001|t l 6002|t l 6002|t l 8001|t l 5002|npc 1001 q0|1|npc 1000 h|||||||npc 1001 q0|1|t l 5001|npc 1000 q0|1|t l 6001|t l 8001|kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||t l 12001|t l 5001|npc 1000 q0|1|t l 6001|t l 6001|t l 12001|t l 8004|npc 1000 q0|1|t l 12001|t l 5003|t l 5003|t l 5005|npc 1000 j|1 2||||t l 6001|t l 6002|t l 6002|t l 8004|npc 1000 q0|1||||npc 1000 q1|1|t l 12001|t l 5003|t l 5004|t l 12002|t l 12002|t l 5001|t l 5001|npc 1001 q0|1|t l 6002|t l 8002|t l 8001|t l 6002|t l 6002|t l 8004|npc 1000 q1|t l 12001|t l 5003|t l 5003|t l 8002|t l 1001|t l 8018|t l 1001|t l 1001|t l 1001|t l 1001|t l 1001|t l 5002|npc 1000 q0|1|t l 6001|t l 1001|t l 1001|t l 12002|t l 6001|t l 6002|t l 8003|npc 1000 q1|t l 12001|t l 8002|t l 6001|t l 6001|t l 12001|kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill|||||||||7 11洛克主线第一部分已完成！|||||||||||||||||||||||||||||||||||||||||||||||");

                cs2.send("t l 8001|t l 8011||||||t l 6002|npc 1002 q0|1|t l 12011|t l 8001|t l 8002|t l 8012|t l 8011|t l 8001|t l 8001|t l 6002|t l 6002|t l 8001|t l 5002|npc 1001 q0|1|npc 1000 h|||||||npc 1001 q0|1|t l 5001|npc 1000 q0|1|t l 6001|t l 8001|kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||t l 12001|t l 5001|npc 1000 q0|1|t l 6001|t l 6001|t l 12001|t l 8004|npc 1000 q0|1|t l 12001|t l 5003|t l 5003|t l 5005|npc 1000 j|1 2||||t l 6001|t l 6002|t l 6002|t l 8004|npc 1000 q0|1||||npc 1000 q1|1|t l 12001|t l 5003|t l 5004|t l 12002|t l 12002|t l 5001|t l 5001|npc 1001 q0|1|t l 6002|t l 8002|t l 8001|t l 6002|t l 6002|t l 8004|npc 1000 q1|t l 12001|t l 5003|t l 5003|t l 8002|t l 1001|t l 8018|t l 1001|t l 1001|t l 1001|t l 1001|t l 1001|t l 5002|npc 1000 q0|1|t l 6001|t l 1001|t l 1001|t l 12002|t l 6001|t l 6002|t l 8003|npc 1000 q1|t l 12001|t l 8002|t l 6001|t l 6001|t l 12001|kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill||||||kill|||||||||7 11洛克主线第一部分已完成！|||||||||||||||||||||||||||||||||||||||||||||||");
                break;
            }
            case 16: {
                cs.send("map move jzz 514");
                PackageTask.applyHeader(host, "map move jzz 514");
                PackageTask.applyScript(host, "npc 1000 q0|1|npc 1000 st|t l 5002|t l 8002|t l 5001|t l 5002|t l 12001|npc 1002 q0|1|t l 12001|t l 12011|t l 12021|npc 1000 q0|1|t l 6004|t l 8001|kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||t l 12001|t l 5001|npc 1000 q0|1|t l 6005|npc 1000 q0|1|npc 1001 q0|1|npc 1000 q0|npc 1000 q1|1|t l 8001|npc 1000 h||||||||t l 12001|npc 1000 q1|1|||npc 1000 q2|1|t l 5002|npc 1000 q2|1|t l 12001|t l 12001|npc 1000 q0|npc 1000 q1|1|t l 8001|t l 6002|kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||t l 5002|t l 12001|npc 1000 q1|1|t l 5001|npc 1000 q0|1|t l 6001|t l 8002|t l 8001|t l 5006|npc 1000 j|1 2|||||npc 1000 j|2 2|||||t l 6001|t l 12002|t l 12001|t l 6001|t l 12001|npc 1000 q0|||||npc 1000 q0|1|t l 8001|t l 5001|t l 8001|t l 8001|npc 1000 q3|1|t l 5001|t l 5001|npc 1000 q0|t l 6002|t l 6002|npc 1001 q0|t l 12001|t l 12001|npc 1000 q2|t l 8002|t l 8001|t l 5002|t l 5002|npc 1000 q1|1|npc 1001 h||||||||t l 5001|npc 1000 q0|t l 6001|npc 1000 q1|t l 6002|t l 6002|npc 1001 q1|1|npc 1000 q4|npc 1001 q1|t l 12001|t l 12001|t l 6001|t l 12001|npc 1000 q1|1|t l 8001|t l 5001|npc 1000 q3|1|t l 5001|npc 1000 q1|t l 6001|t l 8002|t l 8011|t l 5011||||||||||7 11果汁村主线已完成！||||||||||||||||||||||||||||");

                cs2.send("npc 1000 q0|1|npc 1000 st|t l 5002|t l 8002|t l 5001|t l 5002|t l 12001|npc 1002 q0|1|t l 12001|t l 12011|t l 12021|npc 1000 q0|1|t l 6004|t l 8001|kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||t l 12001|t l 5001|npc 1000 q0|1|t l 6005|npc 1000 q0|1|npc 1001 q0|1|npc 1000 q0|npc 1000 q1|1|t l 8001|npc 1000 h||||||||t l 12001|npc 1000 q1|1|||npc 1000 q2|1|t l 5002|npc 1000 q2|1|t l 12001|t l 12001|npc 1000 q0|npc 1000 q1|1|t l 8001|t l 6002|kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||kill|||||||t l 5002|t l 12001|npc 1000 q1|1|t l 5001|npc 1000 q0|1|t l 6001|t l 8002|t l 8001|t l 5006|npc 1000 j|1 2|||||npc 1000 j|2 2|||||t l 6001|t l 12002|t l 12001|t l 6001|t l 12001|npc 1000 q0|||||npc 1000 q0|1|t l 8001|t l 5001|t l 8001|t l 8001|npc 1000 q3|1|t l 5001|t l 5001|npc 1000 q0|t l 6002|t l 6002|npc 1001 q0|t l 12001|t l 12001|npc 1000 q2|t l 8002|t l 8001|t l 5002|t l 5002|npc 1000 q1|1|npc 1001 h||||||||t l 5001|npc 1000 q0|t l 6001|npc 1000 q1|t l 6002|t l 6002|npc 1001 q1|1|npc 1000 q4|npc 1001 q1|t l 12001|t l 12001|t l 6001|t l 12001|npc 1000 q1|1|t l 8001|t l 5001|npc 1000 q3|1|t l 5001|npc 1000 q1|t l 6001|t l 8002|t l 8011|t l 5011||||||||||7 11果汁村主线已完成！||||||||||||||||||||||||||||");
                break;
            }
            case 17: {
                cs.send("map move sea 108");
                PackageTask.applyHeader(host, "map move sea 108");
                PackageTask.applyScript(host, "t l 12001|t l 12002|t l 12011|npc 1000 q0|1|t l 6001|t l 12001|npc 1011 q3|1|npc 1011 q1|1|t l 5003|npc 1000 q0|1|t l 6001|t l 12002|t l 6001|t l 6001|t l 5002|t l 8002|t l 5003|npc 1000 q1|1|t l 6001|t l 8001|npc 1000 q0|t l 12001|t l 12001|t l 6001|t l 5001|npc 1000 q0|t l 6001|t l 5002|t l 8002|t l 8001|npc 1000 q1|1|t l 8001|npc 1000 q0|t l 12001|npc 1000 q1|t l 12001|t l 12002|t l 6001|t l 6001|npc 1000 q0|1|t l 5001|t l 6002|kill||||||||kill||||||||kill||||||||kill||||||||t l 5001|t l 6001|npc 1000 q0|1|t l 6001|npc 1000 q0|1|t l 6001|npc 1000 h||||||||t l 5001|t l 5001|t l 5001|t l 5002|t l 8002|t l 8001|npc 1000 q2|1|t l 12001|t l 6001|t l 8001|npc 1000 q0|1|t l 12001|t l 6001|t l 12001|npc 1000 h||||||||||||t l 8001|t l 5001|t l 8001|npc 1000 q0|1|npc 1000 q1|1|t l 12001|t l 5001|t l 5001|npc 1000 q0|t l 6001|t l 6001|t l 6001|t l 8001|kill||||||||kill||||||||kill||||||||kill|||||||kill||||||||kill||||||||kill||||||||kill|||||||t l 12001|t l 5001|t l 5001|t l 5001|npc 1000 q0|1|t l 6002|t l 6002|t l 8001|npc 1000 q2|1|t l 12001|t l 5001|t l 5001|npc 1000 q1|1|t l 12001|kill||||||||kill||||||||kill||||||||kill|||||||kill|||||||kill||||||||kill||||||||kill||||||||7 11橘子岛主线第一部分完成！||||||||||||||||||||||||||||||||||||||||||||||||||");

                cs2.send("t l 12001|t l 12002|t l 12011|npc 1000 q0|1|t l 6001|t l 12001|npc 1011 q3|1|npc 1011 q1|1|t l 5003|npc 1000 q0|1|t l 6001|t l 12002|t l 6001|t l 6001|t l 5002|t l 8002|t l 5003|npc 1000 q1|1|t l 6001|t l 8001|npc 1000 q0|t l 12001|t l 12001|t l 6001|t l 5001|npc 1000 q0|t l 6001|t l 5002|t l 8002|t l 8001|npc 1000 q1|1|t l 8001|npc 1000 q0|t l 12001|npc 1000 q1|t l 12001|t l 12002|t l 6001|t l 6001|npc 1000 q0|1|t l 5001|t l 6002|kill||||||||kill||||||||kill||||||||kill||||||||t l 5001|t l 6001|npc 1000 q0|1|t l 6001|npc 1000 q0|1|t l 6001|npc 1000 h||||||||t l 5001|t l 5001|t l 5001|t l 5002|t l 8002|t l 8001|npc 1000 q2|1|t l 12001|t l 6001|t l 8001|npc 1000 q0|1|t l 12001|t l 6001|t l 12001|npc 1000 h||||||||||||t l 8001|t l 5001|t l 8001|npc 1000 q0|1|npc 1000 q1|1|t l 12001|t l 5001|t l 5001|npc 1000 q0|t l 6001|t l 6001|t l 6001|t l 8001|kill||||||||kill||||||||kill||||||||kill|||||||kill||||||||kill||||||||kill||||||||kill|||||||t l 12001|t l 5001|t l 5001|t l 5001|npc 1000 q0|1|t l 6002|t l 6002|t l 8001|npc 1000 q2|1|t l 12001|t l 5001|t l 5001|npc 1000 q1|1|t l 12001|kill||||||||kill||||||||kill||||||||kill|||||||kill|||||||kill||||||||kill||||||||kill||||||||7 11橘子岛主线第一部分完成！||||||||||||||||||||||||||||||||||||||||||||||||||");
                break;
            }
            case 18: {
                cs.send("山湖接续橘子主线一");
                PackageTask.applyHeader(host, "山湖接续橘子主线一");
                PackageTask.applyScript(host, "t l 8001|npc 1000 q1|1|t l 6001|t l 6001|t l 8001|npc 1000 q3|1|t l 12001"
                        + "|t l 5002|t l 5003|npc 1000 q2|t l 6001|t l 6002|t l 8001|npc 1000 q4|1|t l 8001|npc 1000 q0|t l 12001|t l 12001|t l 5002|t l 5003|npc 1000 q3|1|t l 6001|t l 12002|t l 12002|npc 1000 q0|1|t l 8001|t l 8002|t l 8004|npc 1000 j|4 2|||||||t l 12001|t l 12002|t l 12002|npc 1000 q0|1|map move sea 108|npc 1003 h||||||||||||||t l 12001|npc 1000 0|1|npc 1000 st||||||||||npc 1003 h|||||||||||t l 12001|t l 12002|t l 6001|t l 12001|t l 12001|t l 12001|npc 1000 q0|1|npc 1000 q0|t l 8001|t l 8002|t l 5002|npc 1001 q0|t l 6002|t l 12001|t l 12001|npc 1000 q0|1|npc 1000 q1|1|t l 8001|t l 8002|t l 5001|npc 1001 q1|t l 6001|t l 12002|t l 12002|t l 5002|npc 1000 q0|t l 6001|t l 8001|t l 8002|t l 5002|npc 1001 q1|t l 8001|kill||||||||kill||||||||kill||||||||kill||||||||kill|||||||kill|||||||kill||||||||kill||||||||kill||||||||t l 12001|t l 6002|t l 8004|npc 1000 j|5 2||||||t l 12001|t l 5001|npc 1001 q1|1|npc 1001 q1|t l 6001|t l 12001|t l 12001|t l 5003|npc 1000 q0|t l 6001|t l 8001|t l 8002|t l 5001|npc 1001 q1|1|t l 6001|t l 6001|t l 6001|npc 1000 q0|t l 5002|t l 5002|t l 5002|npc 1001 q1|t l 6001|t l 12003|npc 1000 q0|1|npc 1000 q0|t l 8001|t l 12002|t l 12002|t l 5003|npc 1000 q1|t l 6001|t l 8001|t l 8002|t l 5001|npc 1001 q2|t l 6001|t l 12002|t l 12002|npc 1000 q2|t l 5003|npc 1001 q0|1|npc 1001 q0|1|t l 12002|npc 1003 q0|1|npc 1002 q0|1|npc 1001 q0|npc 1001 q0|2|t l 5001|npc 1001 q0|npc 1000 q0|1|npc 1001 q0|2|npc 1001 q0|npc 1002 q0|npc 1002 q0|2|t l 5001|7 11主线已经全部完成！||||||||||||||||||||");

                cs2.send("t l 8001|npc 1000 q1|1|t l 6001|t l 6001|t l 8001|npc 1000 q3|1|t l 12001"
                        + "|t l 5002|t l 5003|npc 1000 q2|t l 6001|t l 6002|t l 8001|npc 1000 q4|1|t l 8001|npc 1000 q0|t l 12001|t l 12001|t l 5002|t l 5003|npc 1000 q3|1|t l 6001|t l 12002|t l 12002|npc 1000 q0|1|t l 8001|t l 8002|t l 8004|npc 1000 j|4 2|||||||t l 12001|t l 12002|t l 12002|npc 1000 q0|1|map move sea 108|npc 1003 h||||||||||||||t l 12001|npc 1000 0|1|npc 1000 st||||||||||npc 1003 h|||||||||||t l 12001|t l 12002|t l 6001|t l 12001|t l 12001|t l 12001|npc 1000 q0|1|npc 1000 q0|t l 8001|t l 8002|t l 5002|npc 1001 q0|t l 6002|t l 12001|t l 12001|npc 1000 q0|1|npc 1000 q1|1|t l 8001|t l 8002|t l 5001|npc 1001 q1|t l 6001|t l 12002|t l 12002|t l 5002|npc 1000 q0|t l 6001|t l 8001|t l 8002|t l 5002|npc 1001 q1|t l 8001|kill||||||||kill||||||||kill||||||||kill||||||||kill|||||||kill|||||||kill||||||||kill||||||||kill||||||||t l 12001|t l 6002|t l 8004|npc 1000 j|5 2||||||t l 12001|t l 5001|npc 1001 q1|1|npc 1001 q1|t l 6001|t l 12001|t l 12001|t l 5003|npc 1000 q0|t l 6001|t l 8001|t l 8002|t l 5001|npc 1001 q1|1|t l 6001|t l 6001|t l 6001|npc 1000 q0|t l 5002|t l 5002|t l 5002|npc 1001 q1|t l 6001|t l 12003|npc 1000 q0|1|npc 1000 q0|t l 8001|t l 12002|t l 12002|t l 5003|npc 1000 q1|t l 6001|t l 8001|t l 8002|t l 5001|npc 1001 q2|t l 6001|t l 12002|t l 12002|npc 1000 q2|t l 5003|npc 1001 q0|1|npc 1001 q0|1|t l 12002|npc 1003 q0|1|npc 1002 q0|1|npc 1001 q0|npc 1001 q0|2|t l 5001|npc 1001 q0|npc 1000 q0|1|npc 1001 q0|2|npc 1001 q0|npc 1002 q0|npc 1002 q0|2|t l 5001|7 11主线已经全部完成！||||||||||||||||||||");
                break;
            }
            case 19: {
                cs.send("由海军码头出发!");
                PackageTask.applyHeader(host, "由海军码头出发!");
                PackageTask.applyScript(host, "t l 8003|\nt l 8011\n|t l 5002|t l 8005\n|t l 8015\n|npc 1000 q0|1|t l 12001|npc 1006 h||||||||||||t l 8005|npc 1000 q0|1|t l 12001|t l 12004|npc 1000 q0|1|t l 8001|t l 5003|npc 1002 h||||||||||||t l 6002|t l 12004|npc 1000 q0|1|t l 8001|t l 8005|npc 1001 q0|1|t l 12001|t l 12004|npc 1000 q1|1|t l 8001|t l 6002|npc 1000 q0|1|t l 5002|t l 12004|npc 1000 q1|1|t l 8001|t l 12005|npc 1000 q1|1|t l 8001|t l 5003|t l 5001|npc 1002 q0|t l 6001|t l 6002|t l 12005|npc 1000 q1|t l 8001|npc 1005 q0|1|t l 12005|npc 1000 q2|t l 8001|npc 1005 q0|1|t l 12005|npc 1000 q3|1|t l 8001|t l 5003|t l 12002|kill||||||||||kill||||||||||kill||||||||||kill||||||||||kill||||||||||kill||||||||||t l 8002|t l 6002|npc 1005 q1|1|7 11海军主线第一部分已完成！||||||||||||||||||||||||||||||");

                cs2.send("t l 8003|\nt l 8011\n|t l 5002|t l 8005\n|t l 8015\n|npc 1000 q0|1|t l 12001|npc 1006 h||||||||||||t l 8005|npc 1000 q0|1|t l 12001|t l 12004|npc 1000 q0|1|t l 8001|t l 5003|npc 1002 h||||||||||||t l 6002|t l 12004|npc 1000 q0|1|t l 8001|t l 8005|npc 1001 q0|1|t l 12001|t l 12004|npc 1000 q1|1|t l 8001|t l 6002|npc 1000 q0|1|t l 5002|t l 12004|npc 1000 q1|1|t l 8001|t l 12005|npc 1000 q1|1|t l 8001|t l 5003|t l 5001|npc 1002 q0|t l 6001|t l 6002|t l 12005|npc 1000 q1|t l 8001|npc 1005 q0|1|t l 12005|npc 1000 q2|t l 8001|npc 1005 q0|1|t l 12005|npc 1000 q3|1|t l 8001|t l 5003|t l 12002|kill||||||||||kill||||||||||kill||||||||||kill||||||||||kill||||||||||kill||||||||||t l 8002|t l 6002|npc 1005 q1|1|7 11海军主线第一部分已完成！||||||||||||||||||||||||||||||");
                break;
            }
            case 20: {
                cs.send("海军中心城接续主线一");
                PackageTask.applyHeader(host, "海军中心城接续主线一");
                PackageTask.applyScript(host, "npc 1005 q2|1|npc 1005 q2|1|t l 12006|t l 8001|npc 1005 q3|1|t l 5003|t l 8004|npc 1000 q0|1|t l 12001|t l 6002|t l 8004|npc 1000 q0|1|npc 1000 q1|1|t l 12001|t l 12001|npc 1001 h|||||||||||t l 8001|t l 8004|npc 1000 q1|1|t l 12001|t l 12001|npc 1000 q0|1|t l 8001|t l 12005|npc 1000 q4|1|t l 8001|t l 5002|npc 1001 h|1|||||||||||t l 5001|npc 1002 q1|1|t l 6001|t l 8001|npc 1001 h|||||||||||||npc 1002 q0|1\n|t l 12001|t l 5001|npc 1002 q1|1|t l 6001\n|\n\n|||t l 6002\n|12005|npc 1000 q5|1\n|c2|t l 8001|t l 8002|t l 5002|7 11 海军主线已完成！||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||");

                cs2.send("npc 1005 q2|1|npc 1005 q2|1|t l 12006|t l 8001|npc 1005 q3|1|t l 5003|t l 8004|npc 1000 q0|1|t l 12001|t l 6002|t l 8004|npc 1000 q0|1|npc 1000 q1|1|t l 12001|t l 12001|npc 1001 h|||||||||||t l 8001|t l 8004|npc 1000 q1|1|t l 12001|t l 12001|npc 1000 q0|1|t l 8001|t l 12005|npc 1000 q4|1|t l 8001|t l 5002|npc 1001 h|1|||||||||||t l 5001|npc 1002 q1|1|t l 6001|t l 8001|npc 1001 h|||||||||||||npc 1002 q0|1\n|t l 12001|t l 5001|npc 1002 q1|1|t l 6001\n|\n\n|||t l 6002\n|12005|npc 1000 q5|1\n|c2|t l 8001|t l 8002|t l 5002|7 11 海军主线已完成！||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||");
                break;
            }
            case 21: {
                cs.send("由遗忘之船出发!");
                PackageTask.applyHeader(host, "由遗忘之船出发!");
                PackageTask.applyScript(host, "npc 1000 q0|1|t l 12001|t l 12012|t l 1001|t l 1001|npc 1000 q0|1|t l 12001|npc 1005 q0|1|t l 6011|t l 5002|t l 5002|t l 5001|npc 1000 q0|1|t l 6001|t l 6002|t l 6011|npc 1007 q0|1|t l 6007|kill||||||||||||||||kill||||||||||||||||kill|||||||||||||||||t l 5002|npc 1007 q0|1|t l 6011|t l 6012|t l 5002|t l 12002|npc 1000 0|npc 1001 0|npc 1002 0|t l 5001|t l 5011|t l 1001|t l 9001|t l 6001|y|Y|sms10 2/2|petcmd 8|0 l|npc 1003 0|npc 1004 0|npc 1005 0|t l 12002|npc 1001 q0|1|t l 6002|t l 6011|t l 1001|t l 1001|npc 1000 q0|1|t l 5001|npc 1000 q0|1|t l 12001|kill||||||||||||t l 8001|npc 1000 q0|1|t l 6001|npc 1000 0|npc 1001 0|npc 1002 0|t l 8003|map move chunjie 100|t l 8001|t l 8002|npc 1004 q0|1|t l 8001|npc 1003 q0|1|7 11成功偷渡小镇！|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||");

                cs2.send("npc 1000 q0|1|t l 12001|t l 12012|t l 1001|t l 1001|npc 1000 q0|1|t l 12001|npc 1005 q0|1|t l 6011|t l 5002|t l 5002|t l 5001|npc 1000 q0|1|t l 6001|t l 6002|t l 6011|npc 1007 q0|1|t l 6007|kill||||||||||||||||kill||||||||||||||||kill|||||||||||||||||t l 5002|npc 1007 q0|1|t l 6011|t l 6012|t l 5002|t l 12002|npc 1000 0|npc 1001 0|npc 1002 0|t l 5001|t l 5011|t l 1001|t l 9001|t l 6001|y|Y|sms10 2/2|petcmd 8|0 l|npc 1003 0|npc 1004 0|npc 1005 0|t l 12002|npc 1001 q0|1|t l 6002|t l 6011|t l 1001|t l 1001|npc 1000 q0|1|t l 5001|npc 1000 q0|1|t l 12001|kill||||||||||||t l 8001|npc 1000 q0|1|t l 6001|npc 1000 0|npc 1001 0|npc 1002 0|t l 8003|map move chunjie 100|t l 8001|t l 8002|npc 1004 q0|1|t l 8001|npc 1003 q0|1|7 11成功偷渡小镇！|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||");
                break;
            }
            case 22: {
                cs.send("map move fb100 555|7 11请配合队员副本任务一起执行！");
                PackageTask.applyHeader(host, "map move fb100 555|7 11请配合队员副本任务一起执行！");
                PackageTask.applyScript(host, "npc 1000 0|yes|act_end|||||npc 1000 h||||||||||||||||||||||||||act_end|||||t l 12001|act_end|||||t l 12002|act_end|||||npc 1000 h||||||||||||||||||||||||||act_end|||||t l 6001|act_end|||||npc 1000 h|||||||||||||||||||||||||||act_end|||||t l 12005|t l 12003|act_end|||||npc 1000 h||||||||||||||||||||||||||act_end|||||t l 12006|act_end|||||npc 1000 h||||||||||||||||||||||||||act_end|||||npc 1000 h||||||||||||||||||||||||||act_end|||||t l 12001|npc 1000 1|7 11副本任务已重置|||||");
                cs2.send("npc 1000 0|yes|act_end|||||npc 1000 h||||||||||||||||||||||||||act_end|||||t l 12001|act_end|||||t l 12002|act_end|||||npc 1000 h||||||||||||||||||||||||||act_end|||||t l 6001|act_end|||||npc 1000 h|||||||||||||||||||||||||||act_end|||||t l 12005|t l 12003|act_end|||||npc 1000 h||||||||||||||||||||||||||act_end|||||t l 12006|act_end|||||npc 1000 h||||||||||||||||||||||||||act_end|||||npc 1000 h||||||||||||||||||||||||||act_end|||||t l 12001|npc 1000 1|7 11副本任务已重置|||||");
                break;
            }
            case 23: {
                cs.send("map move cgg 300|请自备普锻、附、宝箱等常用物品！");
                PackageTask.applyHeader(host, "map move cgg 300|请自备普锻、附、宝箱等常用物品！");
                PackageTask.applyScript(host, "npc 1009 questlib 0|1|npc 1009 questlib 1|1|npc 1009 questlib 2|1|npc 1009 questlib 3|1|npc 1009 questlib 4|1|npc 1009 questlib 5|1|npc 1009 questlib 0|1|npc 1009 questlib 1|1|npc 1009 questlib 2|1|npc 1009 questlib 3|1|npc 1009 questlib 4|1|npc 1009 questlib 5|1||npc 1009 questlib 0|1|npc 1009 questlib 1|1|npc 1009 questlib 2|1|npc 1009 questlib 3|1|npc 1009 questlib 4|1|npc 1009 questlib 5|1|npc 1009 questlib 0|1|npc 1009 questlib 1|1|npc 1009 questlib 2|1|npc 1009 questlib 3|1|npc 1009 questlib 4|1|npc 1009 questlib 5|1||npc 1009 questlib 0|1|npc 1009 questlib 1|1|npc 1009 questlib 2|1|npc 1009 questlib 3|1|npc 1009 questlib 4|1|npc 1009 questlib 5|1|npc 1009 questlib 0|1|npc 1009 questlib 1|1|npc 1009 questlib 2|1|npc 1009 questlib 3|1|npc 1009 questlib 4|1|npc 1009 questlib 5|1||npc 1009 questlib 0|1|npc 1009 questlib 1|1|npc 1009 questlib 2|1|npc 1009 questlib 3|1|npc 1009 questlib 4|1|npc 1009 questlib 5|1|npc 1009 questlib 0|1|npc 1009 questlib 1|1|npc 1009 questlib 2|1|npc 1009 questlib 3|1|npc 1009 questlib 4|1|npc 1009 questlib 5|1||map move ywd 125||yuandiguaji 0|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||yuandiguaji 0|||t l 12001|t l 5001||yuandiguaji 0|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||yuandiguaji 0|||t l 6001|t l 6001|yuandiguaji 0||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||yuandiguaji 0||||map move cgg 300");

                cs2.send("npc 1009 questlib 0|1|npc 1009 questlib 1|1|npc 1009 questlib 2|1|npc 1009 questlib 3|1|npc 1009 questlib 4|1|npc 1009 questlib 5|1|npc 1009 questlib 0|1|npc 1009 questlib 1|1|npc 1009 questlib 2|1|npc 1009 questlib 3|1|npc 1009 questlib 4|1|npc 1009 questlib 5|1||npc 1009 questlib 0|1|npc 1009 questlib 1|1|npc 1009 questlib 2|1|npc 1009 questlib 3|1|npc 1009 questlib 4|1|npc 1009 questlib 5|1|npc 1009 questlib 0|1|npc 1009 questlib 1|1|npc 1009 questlib 2|1|npc 1009 questlib 3|1|npc 1009 questlib 4|1|npc 1009 questlib 5|1||npc 1009 questlib 0|1|npc 1009 questlib 1|1|npc 1009 questlib 2|1|npc 1009 questlib 3|1|npc 1009 questlib 4|1|npc 1009 questlib 5|1|npc 1009 questlib 0|1|npc 1009 questlib 1|1|npc 1009 questlib 2|1|npc 1009 questlib 3|1|npc 1009 questlib 4|1|npc 1009 questlib 5|1||npc 1009 questlib 0|1|npc 1009 questlib 1|1|npc 1009 questlib 2|1|npc 1009 questlib 3|1|npc 1009 questlib 4|1|npc 1009 questlib 5|1|npc 1009 questlib 0|1|npc 1009 questlib 1|1|npc 1009 questlib 2|1|npc 1009 questlib 3|1|npc 1009 questlib 4|1|npc 1009 questlib 5|1||map move ywd 125||yuandiguaji 0|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||yuandiguaji 0|||t l 12001|t l 5001||yuandiguaji 0|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||yuandiguaji 0|||t l 6001|t l 6001|yuandiguaji 0||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||yuandiguaji 0||||map move cgg 300");
                break;
            }
            case 24: {
                cs.send("map move ppd 107|7 11请自备锻、附、宝箱、淡酒、熔化剂等！");
                PackageTask.applyHeader(host, "map move ppd 107|7 11请自备锻、附、宝箱、淡酒、熔化剂等！");
                PackageTask.applyScript(host, "npc 1001 questlib 0|1|npc 1001 questlib 1|1|npc 1001 questlib 2|1|npc 1001 questlib 3|1|npc 1001 questlib 4|1|npc 1001 questlib 5|1|npc 1001 questlib 0|1|npc 1001 questlib 1|1|npc 1001 questlib 2|1|npc 1001 questlib 3|1|npc 1001 questlib 4|1|npc 1001 questlib 5|1|npc 1001 questlib 0|1|npc 1001 questlib 1|1|npc 1001 questlib 2|1|npc 1001 questlib 3|1|npc 1001 questlib 4|1|npc 1001 questlib 5|1|npc 1001 questlib 0|1|npc 1001 questlib 1|1|npc 1001 questlib 2|1|npc 1001 questlib 3|1|npc 1001 questlib 4|1|npc 1001 questlib 5|1|npc 1001 questlib 0|1|npc 1001 questlib 1|1|npc 1001 questlib 2|1|npc 1001 questlib 3|1|npc 1001 questlib 4|1|npc 1001 questlib 5|1|npc 1001 questlib 0|1|npc 1001 questlib 1|1|npc 1001 questlib 2|1|npc 1001 questlib 3|1|npc 1001 questlib 4|1|npc 1001 questlib 5|1|npc 1001 questlib 0|1|npc 1001 questlib 1|1|npc 1001 questlib 2|1|npc 1001 questlib 3|1|npc 1001 questlib 4|1|npc 1001 questlib 5|1|npc 1001 questlib 0|1|npc 1001 questlib 1|1|npc 1001 questlib 2|1|npc 1001 questlib 3|1|npc 1001 questlib 4|1|npc 1001 questlib 5|1|map move hdzd 205|yuandiguaji 0||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||yuandiguaji 0|t l 12001|yuandiguaji 0||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||yuandiguaji 0|map move hdzd 213|yuandiguaji 0||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||yuandiguaji 0|map move ppd 107");

                cs2.send("npc 1001 questlib 0|1|npc 1001 questlib 1|1|npc 1001 questlib 2|1|npc 1001 questlib 3|1|npc 1001 questlib 4|1|npc 1001 questlib 5|1|npc 1001 questlib 0|1|npc 1001 questlib 1|1|npc 1001 questlib 2|1|npc 1001 questlib 3|1|npc 1001 questlib 4|1|npc 1001 questlib 5|1|npc 1001 questlib 0|1|npc 1001 questlib 1|1|npc 1001 questlib 2|1|npc 1001 questlib 3|1|npc 1001 questlib 4|1|npc 1001 questlib 5|1|npc 1001 questlib 0|1|npc 1001 questlib 1|1|npc 1001 questlib 2|1|npc 1001 questlib 3|1|npc 1001 questlib 4|1|npc 1001 questlib 5|1|npc 1001 questlib 0|1|npc 1001 questlib 1|1|npc 1001 questlib 2|1|npc 1001 questlib 3|1|npc 1001 questlib 4|1|npc 1001 questlib 5|1|npc 1001 questlib 0|1|npc 1001 questlib 1|1|npc 1001 questlib 2|1|npc 1001 questlib 3|1|npc 1001 questlib 4|1|npc 1001 questlib 5|1|npc 1001 questlib 0|1|npc 1001 questlib 1|1|npc 1001 questlib 2|1|npc 1001 questlib 3|1|npc 1001 questlib 4|1|npc 1001 questlib 5|1|npc 1001 questlib 0|1|npc 1001 questlib 1|1|npc 1001 questlib 2|1|npc 1001 questlib 3|1|npc 1001 questlib 4|1|npc 1001 questlib 5|1|map move hdzd 205|yuandiguaji 0||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||yuandiguaji 0|t l 12001|yuandiguaji 0||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||yuandiguaji 0|map move hdzd 213|yuandiguaji 0||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||yuandiguaji 0|map move ppd 107");
                break;
            }
            case 25: {
                cs.send("7 1120龙塔任务，请组队");
                PackageTask.applyHeader(host, "7 1120龙塔任务，请组队");
                PackageTask.applyScript(host, "npc 1000 2|y|npc 1000 0|y|yes|act_end||||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc|||||||");
                cs2.send("npc 1000 2|y|npc 1000 0|y|yes|act_end||||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc|||||||");
                break;
            }
            case 26: {
                cs.send("map move blue 500");
                PackageTask.applyHeader(host, "map move blue 500");
                PackageTask.applyScript(host, "npc 1003 3\nh2\ny");
                cs2.send("npc 1003 3\nh2\ny");
                break;
            }
            case 27: {
                cs.send("map move emc 101|t l 8001|t l 8001|t l 8001|t l 5002|t l 5002|t l 5001");
                PackageTask.applyHeader(host, "map move emc 101|t l 8001|t l 8001|t l 8001|t l 5002|t l 5002|t l 5001");
                PackageTask.applyScript(host, "kill npc|||");
                cs2.send("kill npc|||");
                break;
            }
            case 28: {
                cs.send("map move blue 321|7 11登塔任务");
                PackageTask.applyHeader(host, "map move blue 321|7 11登塔任务");
                PackageTask.applyScript(host, "npc 1000 0|1|t l 8003|" +
                        "kill npc|||||||||||t l 5000|" +
                        "kill npc|||||||||||t l 5000|" +
                        "kill npc||||||||||ksbx ok|" +
                        "kill npc|||||||||||t l 5000|" +
                        "kill npc|||||||||||ksbx ok|" +
                        "kill npc|||||||||||t l 5001|" +
                        "kill npc|||||||||||ksbx ok|" +
                        "kill npc|||||||||||t l 5001|" +
                        "kill npc|||||||||||ksbx ok|" +
                        "kill npc|||||||||||t l 5000|" +
                        "npc 1000 0|y|" +
                        "npc 1000 0|y|" +
                        "npc 1000 0|y|" +
                        "npc 1000 0|y|" +
                        "npc 1000 0|y|" +
                        "7 11换修已完成！请换飞机任务！||||||||||||||||||||||||||||||||||||||||||||||||||||||"
                );

                cs2.send("npc 1000 0|1|t l 8003|" + "kill npc|||||||||||t l 5000|" +
                        "kill npc|||||||||||t l 5000|" + "kill npc||||||||||ksbx ok|" +
                        "kill npc|||||||||||t l 5000|" + "kill npc|||||||||||ksbx ok|" +
                        "kill npc|||||||||||t l 5001|" + "kill npc|||||||||||ksbx ok|" +
                        "kill npc|||||||||||t l 5001|" + "kill npc|||||||||||ksbx ok|" +
                        "kill npc|||||||||||t l 5000|" + "npc 1000 0|y|" + "npc 1000 0|y|" +
                        "npc 1000 0|y|" + "npc 1000 0|y|" + "npc 1000 0|y|" + "7 11换修已完成！请换飞机任务！||||||||||||||||||||||||||||||||||||||||||||||||||||||");
                break;
            }
            case 29: {
                cs.send("map move blue 500|npc 1006 q1|1|n|map move blue 321|7 11请把间隔设置为800");
                PackageTask.applyHeader(host, "map move blue 500|npc 1006 q1|1|n|map move blue 321|7 11请把间隔设置为800");
                PackageTask.applyScript(host, "kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||");

                cs2.send("kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||kill|||||||kill||||||kill|||||||");
                break;
            }
            case 30: {
                cs.send("map move hjjd 552");
                PackageTask.applyHeader(host, "map move hjjd 552");
                PackageTask.applyScript(host, "npc 1000 q4|1"
                        + "|t l 5001|npc 1007 q7|1|t l 12001|npc 1000 q1|1|map move fcz 231|kill|||||||||||||map move hjjd 556"
                        + "| npc 1000 q1|1|t l 8001|npc 1007 q7|1|t l 6001"
                        + "| npc 1000 q4|1|||||||||||||||||||||||||||||||||||||||||||||||||||||||");

                cs2.send("npc 1000 q4|1"
                        + "|t l 5001|npc 1007 q7|1|t l 12001|npc 1000 q1|1|map move fcz 231|kill|||||||||||||map move hjjd 556"
                        + "| npc 1000 q1|1|t l 8001|npc 1007 q7|1|t l 6001"
                        + "| npc 1000 q4|1|||||||||||||||||||||||||||||||||||||||||||||||||||||||");
                break;
            }
            case 31: {
                cs.send("map move hjjd 552");
                PackageTask.applyHeader(host, "map move hjjd 552");
                PackageTask.applyScript(host, "npc 1000 q3|1|t l 5001|t l 12003|npc 1002 q1|1|t l 5003|npc 1002 q0|t l 6001|t l 8001|t l 8004|npc 1000 q3|1|t l 12001|t l 12003|t l 6002|kill|||||||||t l 5001|t l 8002|t l 8004|npc 1000 q3|1||||||||||||||||||||||||||||||||||||||||||||||");

                cs2.send("npc 1000 q3|1|t l 5001|t l 12003|npc 1002 q1|1|t l 5003|npc 1002 q0|t l 6001|t l 8001|t l 8004|npc 1000 q3|1|t l 12001|t l 12003|t l 6002|kill|||||||||t l 5001|t l 8002|t l 8004|npc 1000 q3|1||||||||||||||||||||||||||||||||||||||||||||||");
                break;
            }
            case 32: {
                cs.send("map move hjjd 552");
                PackageTask.applyHeader(host, "map move hjjd 552");
                PackageTask.applyScript(host, "npc 1000 q2|1|npc 1002 q0|1|npc 1001 q1|npc 1002 q0|1|t l 5003|t l 12003|t l 12002|t l 5001|kill|||||||||t l 6001|t l 8002|t l 8003|t l 6003|npc 1002 q0|1|||||||||||||||||||||||||||||||||||||||||||||||||||");

                cs2.send("npc 1000 q2|1|npc 1002 q0|1|npc 1001 q1|npc 1002 q0|1|t l 5003|t l 12003|t l 12002|t l 5001|kill|||||||||t l 6001|t l 8002|t l 8003|t l 6003|npc 1002 q0|1|||||||||||||||||||||||||||");
                break;
            }
            case 33: {
                cs.send("map move hjjd 552");
                PackageTask.applyHeader(host, "map move hjjd 552");
                PackageTask.applyScript(host, "npc 1000 q1|1|t l 5001|t l 8005| npc 1000 q1|1|t l 12001|t l 12004 |t l 12002|" +
                        " kill|||||||||||t l 8002|t l 8001| t l 6001|" +
                        " npc 1000 q1|1|t l 5001|t l 8003|t l 5002|npc 1005 q1|1|t l 6002|t l 12001|t l 6001|" +
                        " npc 1000 q1|1|t l 5002|t l 12004|t l 12002|npc 1000 q0|1|t l 8002|t l 8001|t l 6003|npc 1000 q1|1|||||||||||||||||||||||||||||||||||||||||||||||||");

                cs2.send("npc 1000 q1|1|t l 5001|t l 8005| npc 1000 q1|1|t l 12001|t l 12004 |t l 12002|" +
                        " kill|||||||||||t l 8002|t l 8001| t l 6001|" +
                        " npc 1000 q1|1|t l 5001|t l 8003|t l 5002|npc 1005 q1|1|t l 6002|t l 12001|t l 6001|" +
                        " npc 1000 q1|1|t l 5002|t l 12004|t l 12002|npc 1000 q0|1|t l 8002|t l 8001|t l 6003|npc 1000 q1|1|||||||||||||||||||||||");
                break;
            }
            case 34: {
                cs.send("7 1120龙塔任务，请组队");
                PackageTask.applyHeader(host, "7 1120龙塔任务，请组队");
                PackageTask.applyScript(host, "npc 1000 2|y|npc 1000 0|y|yes|act_end||||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc|||||||kill npc|||||||kill npc|||||||kill npc|||||||");
                cs2.send("npc 1000 2|y|npc 1000 0|y|yes|act_end||||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc||||||kill npc|||||||kill npc|||||||kill npc|||||||kill npc|||||||");
            }
            default: {
                break;
            }
        }
    }
}
