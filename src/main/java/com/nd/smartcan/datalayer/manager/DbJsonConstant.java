/*
 * Supplies a JSON description of the local database tables and can return a variant where the
 * member id columns are varchar instead of int. getDbJson reads the member_type entry of an
 * options map. A missing map, a missing or null entry, or any number other than 1 returns the
 * constant unchanged. The value 1 returns a copy with two column definitions rewritten by plain
 * text replacement. The only shared state is the constant schema string, which is never modified.
 */
package com.nd.smartcan.datalayer.manager;

import java.util.Map;

/**
 * Holds only static members; the private constructor below means the class is never instantiated.
 */
public final class DbJsonConstant {
    /**
     * Key that getDbJson looks up in the options map to choose the member id column type.
     */
    public static final String MEMBER_TYPE = "member_type";

    /**
     * Nothing compares against this value: 0, like any number other than MEMBER_TYPE_VARCHAR,
     * leads to the unchanged schema.
     */
    public static final int MEMBER_TYPE_INT = 0;

    /**
     * The only value that triggers the varchar rewrite. The option is compared after toString and
     * parsing, so both Integer 1 and String "1" match.
     */
    public static final int MEMBER_TYPE_VARCHAR =1 ;

    /**
     * Empty private constructor, so callers reach the constants and getDbJson through the class
     * name only.
     */
    private DbJsonConstant(){
    }

    /**
     * Returns the schema text unchanged or with member id types switched. It works purely on
     * strings and never parses the JSON, so the replacement patterns must match the constant
     * character for character.
     */
    public static String getDbJson(Map<String, Object> options){
        // A key mapped to null is treated the same as an absent key, giving the default int
        // schema.
        if(options==null || options.get (MEMBER_TYPE) == null){
            return SDKMANAGER_JSON_DB;
        }
        else {
            // Integer.parseInt throws NumberFormatException for values such as "varchar" or " 1",
            // so callers must pass an integer or its exact decimal text. For example, Long 0
            // becomes "0", which is parsed as 0 and falls through to the default branch.
            if(Integer.parseInt(options.get (MEMBER_TYPE).toString()) == DbJsonConstant.MEMBER_TYPE_VARCHAR){
                // Java strings are immutable, so the replace calls build new strings and the
                // shared constant keeps its int definitions for later calls.
                String source = SDKMANAGER_JSON_DB;
                // The pattern matches only the _member_id column of cp_list_request_mstr, because
                // that is the only column spelled with a leading underscore.
                source = source.replace("[\"_member_id\",\"int\",\"0\"]", "[\"_member_id\",\"varchar\",\"0\"]");
                // String.replace changes every occurrence, so this rewrites member_id in both
                // cp_detail_cache and pendingRequest_mstr. It leaves _member_id alone, because the
                // pattern starts with ["m. It also leaves the "request,member_id" primary key
                // entry alone, because the pattern includes the type and default.
                source = source.replace("[\"member_id\",\"int\",\"0\"]", "[\"member_id\",\"varchar\",\"0\"]");
                // A fresh string is built on every call with member type 1; nothing is cached.
                return source;
            }else{
                // Reached for any parsed number other than 1, such as 0 or 5.
                return SDKMANAGER_JSON_DB;
            }
        }
    }

    /**
     * A JSON array of table objects. Each object has table_name, a numeric version, a columns list
     * of [name, type, default] triples and an optional index list. In that list, each entry gives
     * a name, a version and comma-separated columns. A "primary key" triple puts its key columns
     * in the type slot and leaves the default empty. Editing the member id triples here would stop
     * getDbJson's replacements from matching.
     */
    public static final String SDKMANAGER_JSON_DB = "[\n" +
            " {\"table_name\":\"cp_list_request_mstr\",\n" +
            "   \"version\":20141216,\n" +
            "   \"columns\":[\n" +
            "\t[\"req\",\"AUTOINCREMENT\",\"0\"],\n" +
            "\t[\"entity_id\",\"int\",\"0\"],\n" +
            "\t[\"api_ns\",\"varchar\",\"''\"],\n" +
            "\t[\"api_name\",\"varchar\",\"''\"],\n" +
            "\t[\"request\",\"varchar\",\"''\"],\n" +
            "\t[\"page\",\"int\",\"0\"],\n" +
            "\t[\"last_seq\",\"varchar\",\"0\"],\n" +
            "\t[\"global\",\"varchar\",\"0\"],\n" +
            "\t[\"expire\",\"int\",\"0\"],\n" +
            "\t[\"tick\",\"int\",\"0\"],\n" +
            "\t[\"_member_id\",\"int\",\"0\"]\n" +
            "\t],\n" +
            "   \"index\":[\n" +
            "        {\"name\":\"list_request_cache\",\n" +
            "        \"version\":20140610,\n" +
            "        \"columns\":\"entity_id,api_ns,api_name\"\n" +
            "        },\n" +
            "        {\"name\":\"list_request_expire\",\n" +
            "        \"version\":20140610,\n" +
            "        \"columns\":\"expire\"\n" +
            "        },\n" +
            "        {\"name\":\"list_request_key\",\n" +
            "        \"version\":20130523,\n" +
            "        \"columns\":\"request\"\n" +
            "        }\n" +
            "        ]\n" +
            "  },\n" +
            " {\"table_name\":\"cp_list_requestd_det\",\n" +
            "   \"version\":20140523,\n" +
            "   \"columns\":[\n" +
            "\t[\"request_seq\",\"int\",\"0\"],\n" +
            "\t[\"cache_seq\",\"int\",\"0\"],\n" +
            "\t[\"list_order\",\"int\",\"0\"],\n" +
            "\t[\"primary key\",\"request_seq,cache_seq\",\"\"]\n" +
            "\t]\n" +
            "  },\n" +
            " {\"table_name\":\"cp_detail_cache\",\n" +
            "   \"version\":20140616,\n" +
            "   \"columns\":[\n" +
            "\t[\"request\",\"varchar\",\"''\"],\n" +
            "\t[\"entity_id\",\"int\",\"0\"],\n" +
            "\t[\"member_id\",\"int\",\"0\"],\n" +
            "\t[\"api_ns\",\"varchar\",\"''\"],\n" +
            "\t[\"api_name\",\"varchar\",\"''\"],\n" +
            "\t[\"key\",\"int\",\"0\"],\n" +
            "\t[\"data\",\"text\",\"''\"],\n" +
            "\t[\"expire\",\"int\",\"0\"],\n" +
            "\t[\"tick\",\"int\",\"0\"],\n" +
            "\t[\"primary key\",\"request,member_id\",\"\"]\n" +
            "\t],\n" +
            "   \"index\":[\n" +
            "        {\"name\":\"detail_cache_key\",\n" +
            "        \"version\":20140523,\n" +
            "        \"columns\":\"entity_id,api_ns,api_name,key\"\n" +
            "        },\n" +
            "        {\"name\":\"detail_cache_expire\",\n" +
            "        \"version\":20140523,\n" +
            "        \"columns\":\"expire\"\n" +
            "        }\n" +
            "        ]\n" +
            "  },\n" +
            " {\"table_name\":\"cp_req_dict\",\n" +
            "   \"version\":20140523,\n" +
            "   \"columns\":[\n" +
            "\t[\"api_ns\",\"varchar\",\"''\"],\n" +
            "\t[\"api_name\",\"varchar\",\"''\"],\n" +
            "\t[\"key_field\",\"varchar\",\"''\"],\n" +
            "\t[\"primary key\",\"api_ns,api_name\",\"\"]\n" +
            "\t]\n" +
            "  },\n" +
            " {\"table_name\":\"cp_inform\",\n" +
            "   \"version\":20140523,\n" +
            "   \"columns\":[\n" +
            "\t[\"entity_id\",\"int\",\"0\"],\n" +
            "\t[\"api_ns\",\"varchar\",\"''\"],\n" +
            "\t[\"api_name\",\"varchar\",\"''\"],\n" +
            "\t[\"param\",\"varchar\",\"''\"],\n" +
            "\t[\"primary key\",\"entity_id,api_ns,api_name\",\"\"]\n" +
            "\t]\n" +
            "  },\n" +
            " {\"table_name\":\"addOns\",\n" +
            "   \"version\":20170804,\n" +
            "   \"columns\":[\n" +
            "\t[\"seq\",\"AUTOINCREMENT\",\"0\"],\n" +
            "\t[\"name\",\"varchar\",\"''\"],\n" +
            "\t[\"local_version\",\"varchar\",\"''\"],\n" +
            "\t[\"latest_version\",\"varchar\",\"''\"],\n" +
            "\t[\"base_url\",\"varchar\",\"''\"],\n" +
            "\t[\"stat\",\"int\",\"0\"],\n" +
            "\t[\"autoinstall\",\"int\",\"0\"],\n" +
            "\t[\"initialized\",\"int\",\"0\"],\n" +
            "\t[\"addon_file\",\"varchar\",\"0\"],\n" +
            "\t[\"added\",\"datetime\",\"(datetime('now', 'localtime'))\"]\n" +
            "\t]\n" +
            "  },\n" +
            " {\"table_name\":\"keymap\",\n" +
            "   \"version\":20140523,\n" +
            "   \"columns\":[\n" +
            "\t[\"entity_id\",\"int\",\"0\"],\n" +
            "\t[\"plugin\",\"varchar\",\"''\"],\n" +
            "\t[\"key\",\"varchar\",\"''\"],\n" +
            "\t[\"value\",\"varchar\",\"''\"],\n" +
            "\t[\"primary key\",\"entity_id,plugin,key\",\"\"]\n" +
            "\t]\n" +
            "  },\n" +
            " {\"table_name\":\"pendingRequest_mstr\",\n" +
            "   \"version\":20170804,\n" +
            "   \"columns\":[\n" +
            "\t[\"seq\",\"AUTOINCREMENT\",\"0\"],\n" +
            "\t[\"entity_id\",\"int\",\"0\"],\n" +
            "\t[\"api_ns\",\"varchar\",\"''\"],\n" +
            "\t[\"api_name\",\"varchar\",\"''\"],\n" +
            "\t[\"cp_api_ns\",\"varchar\",\"''\"],\n" +
            "\t[\"cp_api_name\",\"varchar\",\"''\"],\n" +
            "\t[\"needLogin\",\"int\",\"0\"],\n" +
            "\t[\"member_id\",\"int\",\"0\"]\n" +
            "\t],\n" +
            "   \"index\":[\n" +
            "        {\"name\":\"pendingRequest_index\",\n" +
            "        \"version\":20170804,\n" +
            "        \"columns\":\"entity_id,api_ns,api_name\"\n" +
            "        }\n" +
            "        ]\n" +
            "\n" +
            "  },\n" +
            " {\"table_name\":\"pendingRequest_det\",\n" +
            "   \"version\":20170804,\n" +
            "   \"columns\":[\n" +
            "\t[\"seq\",\"AUTOINCREMENT\",\"0\"],\n" +
            "\t[\"pendingType\",\"int\",\"''\"],\n" +
            "\t[\"key\",\"varchar\",\"'0'\"],\n" +
            "\t[\"ref\",\"varchar\",\"''\"],\n" +
            "\t[\"url\",\"varchar\",\"''\"],\n" +
            "\t[\"fields\",\"text\",\"''\"],\n" +
            "\t[\"method\",\"varchar\",\"''\"],\n" +
            "\t[\"deleted\",\"int\",\"0\"],\n" +
            "\t[\"options\",\"text\",\"''\"],\n" +
            "\t[\"added\",\"datetime\",\"(datetime('now', 'localtime'))\"]\n" +
            "\t]\n" +
            "  }\n" +
            "]\n" +
            "\n";
}
