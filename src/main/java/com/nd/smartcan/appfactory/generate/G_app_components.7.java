package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Each func_ method below writes one component description into the map it is given. That
 * description is the sibling keys "component", the platform sections the component has, and
 * "type". The methods share no state. Every call builds fresh maps and lists, so two containers
 * never share a nested map or list.
 */
public class G_app_components implements IJsonListCreator {

    /**
     * Writes the keys "component", "native-android" and "type" into container_var, in that order.
     * The node stack tracks nesting: the map being filled is always on top. Each nested map or
     * list is pushed, attached to its parent, filled, then popped. A null container_var fails with
     * NullPointerException at the first put, before anything is written. An existing entry under
     * any of these keys is replaced, not merged.
     */
    private void func_93 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            // container_var is the bottom entry and is never popped. The stack is local, so
            // leaving it there has no effect after return.
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            // The child map is attached to its parent before it is filled. This works because the
            // parent holds the same reference, so later puts into the child show through the
            // parent. Attaching and filling must both happen before the matching pop.
            node.push(new LinkedHashMap<String, Object>(2));
            // "component" holds a two-key map with "namespace" and "name"; the capacity of 2
            // matches those two keys.
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "muicontentfilterpanellibrary",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                // "namespace" is put before "name". A LinkedHashMap keeps insertion order, so
                // iteration over this map yields them in that order.
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "muicontentfilterpanellibrary");

            }
            // This pop takes the "component" map off the stack, so the blocks below write into
            // container_var and not into "component". The platform sections and "type" are
            // therefore siblings of "component", not nested under it. Without this pop they would
            // land inside "component". An extra pop here would empty the stack, and the next peek
            // would throw EmptyStackException.
            node.pop();

            // {
            //   “native-android” : "",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                // "native-android" holds a one-key map with "class", not a plain string. Here the
                // class is the empty string, so the section exists but names no class.
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "");


                }
                // Returns the top of the stack to container_var, so "type" is added beside
                // "native-android" rather than inside it.
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  // The ArrayList capacity is only a starting size, not a limit. It matches the 2
                  // entries added below, and adding more would still work because the list grows.
                  node.push (new ArrayList<String>(2));
                  tmp5.put ("type", node.peek());

                  {
                      // This cast must match what was pushed just above. If a pop elsewhere were
                      // missing and a map sat on top, the cast would throw ClassCastException.
                      // Likewise, a list left on top would make the next Map cast fail.
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      // Entries keep the order they are added: "library" first, then
                      // "native-android". Apart from "library", each entry names a sibling section
                      // written above in this method.
                      tmp6.add("library");
                      tmp6.add("native-android");


                  }
                  // After this pop only container_var is left on the stack.
                  node.pop();
            }

        }

    }

    /**
     * Writes "component", "native-android", "native-ios", "react-android", "react-ios" and "type"
     * into container_var. Each platform block pops back to container_var before the next one
     * starts, so all five are siblings.
     */
    private void func_94 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "ele-channel",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "ele-channel");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.hy.ele.channel.ChannelSpaceComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.hy.ele.channel.ChannelSpaceComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.hy.ele.channel.ChannelSpaceComponent");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "el_channel_ios_component",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "el_channel_ios_component",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "el_channel_ios_component");


                }
                node.pop();


            }



            // {
            //     “react-android” : "\"@sdp.nd/el-channel-rn\":\"1.2.22\"",
            //   }
            {
                Map<String,Object> tmp9 = (Map<String,Object>) node.peek();
                // React sections hold two keys, "npm" and "build_time", hence capacity 2 here
                // instead of the 1 used for native sections.
                node.push(new LinkedHashMap<String, Object>(2));
                tmp9.put("react-android", node.peek());

                //{
                //    "npm" : "\"@sdp.nd/el-channel-rn\":\"1.2.22\"",
                //}
                {
                    Map<String,Object> tmp10 = (Map<String,Object>) node.peek();
                    // The value is a single string with escaped quotes inside it: a quoted package
                    // name, a colon, then a quoted version, as in the comment above. It is kept as
                    // one piece of text, not split into separate name and version entries.
                    tmp10.put ("npm", "\"@sdp.nd/el-channel-rn\":\"1.2.22\"");

                    // build_time is stored as a Long object, not a string. The react-ios section
                    // below and both React sections in func_101 use the same value. new
                    // Long(String) parses the digits on every call and would throw
                    // NumberFormatException if they were not a valid long.
                    tmp10.put ("build_time", new Long ("1649474732387"));


                }
                node.pop();


            }



            // {
            //     “react-ios” : "\"@sdp.nd/el-channel-rn\":\"1.2.22\"",
            //   }
            {
                Map<String,Object> tmp12 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(2));
                tmp12.put("react-ios", node.peek());

                //{
                //    "npm" : "\"@sdp.nd/el-channel-rn\":\"1.2.22\"",
                //}
                {
                    Map<String,Object> tmp13 = (Map<String,Object>) node.peek();
                    tmp13.put ("npm", "\"@sdp.nd/el-channel-rn\":\"1.2.22\"");

                    tmp13.put ("build_time", new Long ("1649474732387"));


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  // Four entries are added, matching the four platform keys written above. There
                  // is no "library" entry in this list.
                  node.push (new ArrayList<String>(4));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("react-android");
                      tmp6.add("native-android");
                      tmp6.add("react-ios");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes only a "native-ios" section. The "type" list holds the single entry "native-ios", and
     * container_var gets no "native-android" key at all.
     */
    private void func_95 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.social",
            //    "name" : "weiboshare",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.social");
                tmp2.put ("name", "weiboshare");

            }
            node.pop();

            // {
            //   “native-ios” : "SocialShareWeiboComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-ios", node.peek());

                //{
                //    "class" : "SocialShareWeiboComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "SocialShareWeiboComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(1));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Like func_93 but with a "native-ios" section as well. "native-android" still has an empty
     * class while "native-ios" names one. "type" lists "library", "native-android" and
     * "native-ios", three entries for capacity 3.
     */
    private void func_96 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "muitiplephoto",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "muitiplephoto");

            }
            node.pop();

            // {
            //   “native-android” : "",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "MUIPhotosBridge",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "MUIPhotosBridge",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "MUIPhotosBridge");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(3));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("library");
                      tmp6.add("native-android");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Same shape as func_93, except that "native-android" names a class.
     */
    private void func_97 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "ui-text-editor",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "ui-text-editor");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.module_texteditor.TextEditorComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.module_texteditor.TextEditorComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.module_texteditor.TextEditorComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(2));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("library");
                      tmp6.add("native-android");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Both native sections name a class. "type" lists the two platforms without "library".
     */
    private void func_98 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "e-exercise-course",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "e-exercise-course");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.ele.exercise.sdp.EleExerciseComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.ele.exercise.sdp.EleExerciseComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.ele.exercise.sdp.EleExerciseComponent");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "Elearn_ExerciseCourse_Component",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "Elearn_ExerciseCourse_Component",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "Elearn_ExerciseCourse_Component");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(2));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("native-android");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Same shape as func_96, but both native sections name a class. "type" still lists "library"
     * first.
     */
    private void func_99 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "rbaccmp",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "rbaccmp");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.social.rbac.RBACComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.social.rbac.RBACComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.social.rbac.RBACComponent");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "RbacComponent",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "RbacComponent",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "RbacComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(3));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("library");
                      tmp6.add("native-android");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes only an empty-class "native-android" section. Unlike func_93, "type" holds just
     * "native-android", with no "library" entry.
     */
    private void func_100 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "apf-permission",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "apf-permission");

            }
            node.pop();

            // {
            //   “native-android” : "",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(1));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("native-android");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes only the two React sections, each with "npm" and "build_time", and no native key.
     * "type" lists "react-android" then "react-ios".
     */
    private void func_101 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "ele-rank",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "ele-rank");

            }
            node.pop();

            // {
            //     “react-android” : "\"@sdp.nd/el-rank-rn\":\"0.2.37\"",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(2));
                // Capacity 2 for the two keys "npm" and "build_time".
                tmp3.put("react-android", node.peek());

                //{
                //    "npm" : "\"@sdp.nd/el-rank-rn\":\"0.2.37\"",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("npm", "\"@sdp.nd/el-rank-rn\":\"0.2.37\"");

                    // Same build_time value as in func_94, stored as a Long.
                    tmp4.put ("build_time", new Long ("1649474732387"));


                }
                node.pop();


            }



            // {
            //     “react-ios” : "\"@sdp.nd/el-rank-rn\":\"0.2.37\"",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(2));
                tmp6.put("react-ios", node.peek());

                //{
                //    "npm" : "\"@sdp.nd/el-rank-rn\":\"0.2.37\"",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("npm", "\"@sdp.nd/el-rank-rn\":\"0.2.37\"");

                    tmp7.put ("build_time", new Long ("1649474732387"));


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(2));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("react-android");
                      tmp6.add("react-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Same shape as func_99: two native sections with classes, and "type" with "library" first.
     */
    private void func_102 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "imagepicker",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "imagepicker");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.sdp.android.photosbridge.PhotosbridgeComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.sdp.android.photosbridge.PhotosbridgeComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.sdp.android.photosbridge.PhotosbridgeComponent");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "MUIPhotoSelector",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "MUIPhotoSelector",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "MUIPhotoSelector");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(3));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("library");
                      tmp6.add("native-android");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Same shape as func_98: two native sections with classes, and no "library" in "type".
     */
    private void func_103 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.hy.android",
            //    "name" : "reader",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.hy.android");
                tmp2.put ("name", "reader");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.hy.android.reader.biz.ReaderComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.hy.android.reader.biz.ReaderComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.hy.android.reader.biz.ReaderComponent");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "ElearnDocumentComponent",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "ElearnDocumentComponent",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "ElearnDocumentComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(2));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("native-android");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes only "component" and "type", and "type" is an empty list. The key is still present,
     * so a reader of container_var finds an empty list rather than a missing key.
     */
    private void func_104 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.maf",
            //    "name" : "location-permision",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.maf");
                tmp2.put ("name", "location-permision");

            }
            node.pop();

            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  // Capacity 0 is valid. The list is created empty and stays empty because nothing
                  // is added below.
                  node.push (new ArrayList<String>(0));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());


                  }
                  node.pop();
            }

        }

    }

    /**
     * Same shape as func_104: no platform sections, and "type" is written as an empty list.
     */
    private void func_105 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "e101-assist",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "e101-assist");

            }
            node.pop();

            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  // Capacity 0 is valid, and the list stays empty.
                  node.push (new ArrayList<String>(0));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());


                  }
                  node.pop();
            }

        }

    }

    /**
     * Two native sections with classes. "type" lists both platforms without "library".
     */
    private void func_106 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "elearning-businesscourse",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "elearning-businesscourse");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.hy.android.lesson.ELessonComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.hy.android.lesson.ELessonComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.hy.android.lesson.ELessonComponent");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "ELearningNewCourseComponent",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "ELearningNewCourseComponent",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "ELearningNewCourseComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(2));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("native-android");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * One "native-android" section with a class, plus "library" first in "type".
     */
    private void func_107 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.social",
            //    "name" : "mypagesdk",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.social");
                tmp2.put ("name", "mypagesdk");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.android.pagesdk.MypageSdkComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.android.pagesdk.MypageSdkComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.android.pagesdk.MypageSdkComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(2));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("library");
                      tmp6.add("native-android");

                  }
                  node.pop();
            }

        }

    }

    /**
     * One "native-android" section with a class. "type" holds only "native-android", with no
     * "library" entry.
     */
    private void func_108 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "text-editor-censor-plugin",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "text-editor-censor-plugin");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.module_texteditor_censor_plugin.TextEditorCensorPluginComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.module_texteditor_censor_plugin.TextEditorCensorPluginComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.module_texteditor_censor_plugin.TextEditorCensorPluginComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(1));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("native-android");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Two native sections with classes. "type" lists both platforms without "library".
     */
    private void func_109 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp",
            //    "name" : "friend",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp");
                tmp2.put ("name", "friend");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.im.friend.ui.FriendComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.im.friend.ui.FriendComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.im.friend.ui.FriendComponent");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "IMFriendComponent",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "IMFriendComponent",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "IMFriendComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(2));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("native-android");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Two native sections with classes. "type" has "library" first, three entries for capacity 3.
     */
    private void func_110 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.social",
            //    "name" : "mui-videocontroller",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.social");
                tmp2.put ("name", "mui-videocontroller");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.android.social.mediaRecorder.VideoComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.android.social.mediaRecorder.VideoComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.android.social.mediaRecorder.VideoComponent");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "MUIVideoSupportComponent",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "MUIVideoSupportComponent",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "MUIVideoSupportComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(3));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("library");
                      tmp6.add("native-android");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Two native sections with classes. "type" lists both platforms without "library".
     */
    private void func_111 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp",
            //    "name" : "uc_component",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp");
                tmp2.put ("name", "uc_component");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.sdp.uc.UcComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.sdp.uc.UcComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.sdp.uc.UcComponent");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "UCComponent",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "UCComponent",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "UCComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(2));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("native-android");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

}
